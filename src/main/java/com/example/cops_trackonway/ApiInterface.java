/*
 * Declares the server endpoints as a Retrofit interface: each method is an HTTP GET to a server
 * script, its arguments become URL query parameters, and the reply is converted into a list of the
 * named model. Callers get an implementation from a Retrofit instance and enqueue the returned
 * Call, receiving the list in a callback. All eleven methods send the same no-cache header.
 */
package com.example.cops_trackonway;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * The no-cache header asks the HTTP stack and any proxies not to answer from a stored copy, so
     * repeated searches see the server's current data.
     */
    @Headers("Cache-Control: no-cache")
    @GET("user_login.php")
    Call<List<Login>> login(@Query("user") String user, @Query("pass") String pass);
    @Headers("Cache-Control: no-cache")
    @GET("user_details.php")
    Call<List<User>> user(@Query("user_id") String id);
    @Headers("Cache-Control: no-cache")
    @GET("search.php")
    Call<List<Halt>> search(@Query("table") String table,@Query("key") String key);
    @Headers("Cache-Control: no-cache")
    @GET("haltSearch.php")
    Call<List<Halt>> haltSearch(@Query("table") String table, @Query("key") String key, @Query("station_id")  String stationId);
    /**
     * Both this method and getSecondCategory decode into SecondCategory, so both replies must have
     * that one shape.
     */
    @Headers("Cache-Control: no-cache")
    @GET("getDetails.php")
    Call<List<SecondCategory>> getFirstCategory(@Query("table") String table, @Query("key") String key);
    @Headers("Cache-Control: no-cache")
    @GET("getHaltDetails.php")
    Call<List<SecondCategory>> getSecondCategory(@Query("table") String table, @Query("key") String key);
    @Headers("Cache-Control: no-cache")
    @GET("getBusDetails.php")
    Call<List<Bus>> getBus(@Query("key") String key);
    @Headers("Cache-Control: no-cache")
    @GET("getWorker.php")
    Call<List<Workers>> getWorkers(@Query("key") String key);
    @Headers("Cache-Control: no-cache")
    @GET("qr_scan.php")
    Call<List<Scan>> scan(@Query("key") String key);
    /**
     * Because this is a GET, the id, description and amount all travel in the URL query string.
     */
    @Headers("Cache-Control: no-cache")
    @GET("updateFine.php")
    Call<List<Fine>> updateFine(@Query("key") String key,@Query("id") String id,@Query("desc") String desc,@Query("amount") String amount);
    @Headers("Cache-Control: no-cache")
    @GET("getMobiles.php")
    Call<List<Mobiles>> getMobiles(@Query("key") String key);

}

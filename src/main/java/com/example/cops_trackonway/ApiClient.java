package com.example.cops_trackonway;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The server's address, and the base of the photo address: the stand-in server in stubs/ on
     * this machine (see README).
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static Retrofit getApiClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

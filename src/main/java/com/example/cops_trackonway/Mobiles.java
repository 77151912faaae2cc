/*
 * Holds one used-mobile record that Gson fills from a JSON reply, with each field bound to its
 * snake_case key. MobileActivity reads it through the getters, and station_id comes back through
 * getStation().
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Mobiles {

    @SerializedName("imei")
    private String Imei;
    @SerializedName("model")
    private String Model;
    @SerializedName("owner_name")
    private String Owner_Name;
    @SerializedName("owner_mobile")
    private String Owner_Mobile;
    @SerializedName("station_id")
    private String Station;

    public String getImei() {
        return Imei;
    }
    public String getModel() {
        return Model;
    }
    public String getOwner_Name() {
        return Owner_Name;
    }
    public String getOwner_Mobile() {
        return Owner_Mobile;
    }
    public String getStation() {
        return Station;
    }
}

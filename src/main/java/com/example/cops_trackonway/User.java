/*
 * Holds the station_id from the user reply, which sign-in stores in preferences.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("station_id")
    private String Station_Id;

    public String getStation_Id() {
        return Station_Id;
    }
}

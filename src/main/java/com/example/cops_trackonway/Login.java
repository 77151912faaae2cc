/*
 * Holds the user_id that the login reply carries, parsed by Gson.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("user_id")
    private String User_Id;

    public String getUser_Id() {
        return User_Id;
    }
}

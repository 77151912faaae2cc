/*
 * Holds one guest-worker record as Gson parses it from a JSON reply: each private field is bound
 * to its snake_case key, and each getter returns its field unchanged. Every value is a String, age
 * included, so any arithmetic or date handling has to parse it first. Keys that are absent from
 * the reply leave their fields null.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Workers {

    @SerializedName("name")
    private String Name;
    @SerializedName("worker_mobile")
    private String Worker_Mobile;
    @SerializedName("age")
    private String Age;
    /**
     * The annotation string must match the reply's key exactly; Gson leaves the field null for any
     * other spelling.
     */
    @SerializedName("adhaar")
    private String Adhaar;
    @SerializedName("voter_id")
    private String Voter_Id;
    /**
     * Bound to the station_id key but exposed as getStation(), the same naming that Bus and
     * Mobiles use.
     */
    @SerializedName("station_id")
    private String Station;
    @SerializedName("permanent_address")
    private String Permanent_Address;
    @SerializedName("camp_address")
    private String Camp_Address;
    @SerializedName("contractor_name")
    private String Contractor_Name;
    @SerializedName("contractor_mobile")
    private String Contractor_Mobile;
    @SerializedName("contractor_address")
    private String Contractor_Address;
    @SerializedName("relative_name")
    private String Relative_Name;
    @SerializedName("relative_mobile")
    private String Relative_Mobile;
    @SerializedName("relationship")
    private String Relationship;
    @SerializedName("added")
    private String Added;
    @SerializedName("photo")
    private String Photo;

    /**
     * Only getters are offered: Gson writes the private fields by reflection, and nothing in this
     * class changes them afterwards.
     */
    public String getName() {
        return Name;
    }
    public String getWorker_Mobile() {
        return Worker_Mobile;
    }
    public String getAge() {
        return Age;
    }
    public String getAdhaar() {
        return Adhaar;
    }
    public String getVoter_Id() {
        return Voter_Id;
    }
    public String getStation() {
        return Station;
    }
    public String getPermanent_Address() {
        return Permanent_Address;
    }
    public String getCamp_Address() {
        return Camp_Address;
    }
    public String getContractor_Name() {
        return Contractor_Name;
    }
    public String getContractor_Mobile() {
        return Contractor_Mobile;
    }
    public String getContractor_Address() {
        return Contractor_Address;
    }
    public String getRelative_Name() {
        return Relative_Name;
    }
    public String getRelative_Mobile() {
        return Relative_Mobile;
    }
    public String getRelationship() {
        return Relationship;
    }
    public String getAdded() {
        return Added;
    }
    public String getPhoto() {
        return Photo;
    }
}

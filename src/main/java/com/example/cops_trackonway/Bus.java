/*
 * Holds one bus record as Gson fills it from a JSON reply: each private field is bound to a
 * snake_case key by its @SerializedName, and each getter hands that field back unchanged. Every
 * value, dates and numbers alike, arrives and stays a String, so any date or number handling must
 * parse it first. A key that is missing from the reply leaves its field null, and nothing in this
 * class writes a field after parsing.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Bus {

    @SerializedName("reg_no")
    private String Reg_No;
    @SerializedName("permit_no")
    private String Permit_No;
    @SerializedName("permit_expiry")
    private String Permit_Expiry;
    @SerializedName("route_from")
    private String Route_From;
    @SerializedName("route_to")
    private String Route_To;
    /**
     * Bound to the key station_id but read back through getStation(), so the Java name and the
     * JSON key differ here.
     */
    @SerializedName("station_id")
    private String Station;
    @SerializedName("owner_name")
    private String Owner_Name;
    @SerializedName("owner_mobile")
    private String Owner_Mobile;
    @SerializedName("owner_photo")
    private String Owner_Photo;
    @SerializedName("fitness_from")
    private String Fitness_From;
    @SerializedName("fitness_to")
    private String Fitness_To;
    @SerializedName("policy")
    private String Policy;
    @SerializedName("policy_from")
    private String Policy_From;
    @SerializedName("policy_to")
    private String Policy_To;
    @SerializedName("tax")
    private String Tax;
    @SerializedName("tax_from")
    private String Tax_From;
    @SerializedName("tax_to")
    private String Tax_To;
    @SerializedName("driver")
    private String Driver;
    @SerializedName("driver_mobile")
    private String Driver_Mobile;
    @SerializedName("licence")
    private String Licence;
    @SerializedName("driver_photo")
    private String Driver_Photo;

    /**
     * Only getters are offered and no setters, so a Bus cannot be changed once Gson has built it;
     * Gson writes the private fields directly by reflection.
     */
    public String getReg_No() {
        return Reg_No;
    }
    public String getPermit_No() {
        return Permit_No;
    }
    public String getPermit_Expiry() {
        return Permit_Expiry;
    }
    public String getRoute_From() {
        return Route_From;
    }
    public String getRoute_To() {
        return Route_To;
    }
    public String getStation() {
        return Station;
    }
    public String getOwner_Name() {
        return Owner_Name;
    }
    public String getOwner_Mobile() {
        return Owner_Mobile;
    }
    public String getOwner_Photo() {
        return Owner_Photo;
    }
    public String getFitness_From() {
        return Fitness_From;
    }
    public String getFitness_To() {
        return Fitness_To;
    }
    public String getPolicy() {
        return Policy;
    }
    public String getPolicy_From() {
        return Policy_From;
    }
    public String getPolicy_To() {
        return Policy_To;
    }
    public String getTax() {
        return Tax;
    }
    public String getTax_From() {
        return Tax_From;
    }
    public String getTax_To() {
        return Tax_To;
    }
    public String getDriver() {
        return Driver;
    }
    public String getDriver_Mobile() {
        return Driver_Mobile;
    }
    public String getLicence() {
        return Licence;
    }
    public String getDriver_Photo() {
        return Driver_Photo;
    }
}

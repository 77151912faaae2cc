/*
 * Holds one vehicle or permit record as read from JSON by Gson. It has twenty-two String fields
 * covering registration, permit, halt number, owner, fitness, policy, tax and driver details, plus
 * stand and station. Each field is tied to a snake_case JSON key by @SerializedName. The fields
 * are set once, either by Gson or by the constructor, and are exposed only through getters, with
 * no setters and no checks.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class SecondCategory {

    @SerializedName("id")
    private String Id;

    @SerializedName("reg_no")
    private String Reg_No;

    @SerializedName("permit_no")
    private String Permit_No;

    @SerializedName("halt_no")
    private  String Halt_No;

    /**
     * This date and the other from/to fields below are kept as the raw strings from the JSON. They
     * are not parsed and their format is not checked.
     */
    @SerializedName("permit_expiry")
    private String Permit_Expiry;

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
     * Stand and Station hold whatever the "stand_id" and "station_id" keys carry, so their names
     * do not match their keys.
     */
    @SerializedName("stand_id")
    private String Stand;


    @SerializedName("station_id")
    private String Station;

    /**
     * All twenty-two parameters are Strings and are matched by position in field order, so passing
     * two of them in the wrong order still compiles and silently stores each value in the wrong
     * field.
     */
    public SecondCategory(String id, String reg_No, String permit_No, String halt_No, String permit_Expiry, String owner_Name, String owner_Mobile, String owner_Photo, String fitness_From, String fitness_To, String policy, String policy_From, String policy_To, String tax, String tax_From, String tax_To, String driver, String driver_Mobile, String licence, String driver_Photo, String stand, String station) {
        Id = id;
        Reg_No = reg_No;
        Permit_No = permit_No;
        Halt_No = halt_No;
        Permit_Expiry = permit_Expiry;
        Owner_Name = owner_Name;
        Owner_Mobile = owner_Mobile;
        Owner_Photo = owner_Photo;
        Fitness_From = fitness_From;
        Fitness_To = fitness_To;
        Policy = policy;
        Policy_From = policy_From;
        Policy_To = policy_To;
        Tax = tax;
        Tax_From = tax_From;
        Tax_To = tax_To;
        Driver = driver;
        Driver_Mobile = driver_Mobile;
        Licence = licence;
        Driver_Photo = driver_Photo;
        Stand = stand;
        Station = station;
    }

    /**
     * Each getter returns the stored value as it is, which may be null when the JSON lacked its
     * key.
     */
    public String getId() {
        return Id;
    }

    public String getReg_No() {
        return Reg_No;
    }

    public String getPermit_No() {
        return Permit_No;
    }

    public String getHalt_No() {
        return Halt_No;
    }

    public String getPermit_Expiry() {
        return Permit_Expiry;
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

    public String getStand() {
        return Stand;
    }

    public String getStation() {
        return Station;
    }
}

/*
 * Holds a scanned code's lookup: the table the record sits in and its key, main_item.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Scan {

    @SerializedName("table")
    private String Table;
    @SerializedName("main_item")
    private String Main_Item;

    public String getTable() {
        return Table;
    }
    public String getMain_Item() {
        return Main_Item;
    }
}

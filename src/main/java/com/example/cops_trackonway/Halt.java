/*
 * Holds one search result row: Gson's SerializedName maps the reply's id, main_item, sub_item and
 * sub_item2 keys onto private fields, which only the getters expose.
 */
package com.example.cops_trackonway;

import com.google.gson.annotations.SerializedName;

public class Halt {

    @SerializedName("id")
    private String Id;
    @SerializedName("main_item")
    private String Main_Item;
    @SerializedName("sub_item")
    private String Sub_Item;
    @SerializedName("sub_item2")
    private String Sub_Item2;

    public String getId() {
        return Id;
    }
    public String getMain_Item() {
        return Main_Item;
    }
    public String getSub_Item() {
        return Sub_Item;
    }
    public String getSub_Item2() {
        return Sub_Item2;
    }
}

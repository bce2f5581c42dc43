/*
 * Holds the three image URLs of a custom dial, filled from JSON through Gson field names.
 */
package com.valneza.rondourphone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomDail implements Serializable{
    /**
     * Gson maps the JSON keys dateImage, backGroundImage and timeImage onto these fields, so
     * renaming the fields does not change the JSON format.
     */
    @SerializedName("dateImage")
    private String dateUrl;
    @SerializedName("backGroundImage")
    private String dailUrl;
    @SerializedName("timeImage")
    private String timeUrl;

    public String getDailUrl() {
        return dailUrl;
    }

    /**
     * dateUrl has no setter, so within this class it is filled only from the dateImage key or by
     * Java deserialization.
     */
    public String getDateUrl() {
        return dateUrl;
    }

    public String getTimeUrl() {
        return timeUrl;
    }

    public void setDailUrl(String dailUrl) {
        this.dailUrl = dailUrl;
    }

    public void setTimeUrl(String timeUrl) {
        this.timeUrl = timeUrl;
    }
}

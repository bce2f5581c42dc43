/*
 * Describes one dial entry: an image URL, pixel width and height read from the JSON keys width and
 * height, optional custom dial images, and an isLocal flag.
 */
package com.valneza.rondourphone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalDial implements Serializable {

    /**
     * Has no SerializedName, so Gson reads it from the JSON key url.
     */
    private String url;
    @SerializedName("width")
    private int dailWidth;
    @SerializedName("height")
    private int dailHeight;
    private CustomDail customDail;

    /**
     * Starts false and is changed only by setLocal; a JSON key isLocal can also set it through
     * Gson, since the field name is not remapped.
     */
    private boolean isLocal = false;

    public CustomDail getCustomDail() {
        return customDail;
    }

    public int getDailHeight() {
        return dailHeight;
    }

    public int getDailWidth() {
        return dailWidth;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setCustomDail(CustomDail customDail) {
        this.customDail = customDail;
    }

    public void setDailHeight(int dailHeight) {
        this.dailHeight = dailHeight;
    }

    public void setDailWidth(int dailWidth) {
        this.dailWidth = dailWidth;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Cover{" +
                "url='" + url + '\'' +
                ", width=" + dailWidth +
                ", height=" + dailHeight +
                '}';
    }
}

/*
 * Carries per-device display settings read from JSON: name, company, small and large preview image
 * URLs, and a type number.
 */
package com.valneza.rondourphone.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceSetting implements Serializable {

    @SerializedName("name")
    private String deviceName;
    /**
     * The JSON key company is stored in deviceType, so this deviceType is a string and is not the
     * int code kept in BaseDevice.
     */
    @SerializedName("company")
    private String deviceType;
    @SerializedName("smallUrl")
    private String previewUrlSmall;
    @SerializedName("bigUrl")
    private String previewUrlBig;
    /**
     * Has no SerializedName, so Gson reads it from the JSON key type.
     */
    private int type;

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPreviewUrlBig() {
        return previewUrlBig;
    }

    public String getPreviewUrlSmall() {
        return previewUrlSmall;
    }
    public int getType() {
        return type;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPreviewUrlBig(String previewUrlBig) {
        this.previewUrlBig = previewUrlBig;
    }

    public void setPreviewUrlSmall(String previewUrlSmall) {
        this.previewUrlSmall = previewUrlSmall;
    }

    public void setType(int type) {
        this.type = type;
    }

}

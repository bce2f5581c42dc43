/*
 * Gson bean for one watch-face entry holding three URLs; it is Serializable so instances can go
 * through Java serialization.
 */
package com.valneza.rondourphone.server.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetworkDail implements Serializable {

    /**
     * 表盘二进制资源文件下载地址.
     */
    @SerializedName("binUrl")
    private String dailBinUrl;
    /**
     * 表盘封面图片地址.
     */
    @SerializedName("imageUrl")
    private String dailUrl;

    /**
     * 表盘预览图片地址.
     */
    @SerializedName("previewUrl")
    private String dailUrlLarge;

    public String getDailBinUrl() {
        return dailBinUrl;
    }

    public String getDailUrl() {
        return dailUrl;
    }

    public String getDailUrlLarge() {
        return dailUrlLarge;
    }

    public void setDailBinUrl(String dailBinUrl) {
        this.dailBinUrl = dailBinUrl;
    }

    public void setDailUrl(String dailUrl) {
        this.dailUrl = dailUrl;
    }

    public void setDailUrlLarge(String dailUrlLarge) {
        this.dailUrlLarge = dailUrlLarge;
    }
}

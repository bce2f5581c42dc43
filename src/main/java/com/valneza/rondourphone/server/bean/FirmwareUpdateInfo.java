package com.valneza.rondourphone.server.bean;

/**
 * One file of a firmware update (ota/deviceUpdate): type 1 firmware, 2 resources, other font.
 */
public class FirmwareUpdateInfo {
    private int type;
    private String version;
    private String url;

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}

package com.valneza.rondourphone.bean;

/**
 * A device model offered by the device-type picker (DeviceTypePresenter), passed on to the scan
 * screen.
 */
public class ConnectDeviceInfo extends BaseDevice {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Groups a list of ConnectDeviceInfo entries under one device type code.
 */
package com.valneza.rondourphone.bean;

import java.util.List;

public class ConnectDevice {
    /**
     * 设备类型 1:耳机 2:充电盒
     */
    private int deviceType;
    private List<ConnectDeviceInfo> connectDeviceInfo;

    /**
     * These codes start at 1, unlike BaseDevice where the headset is 0 and the box is 1, so values
     * must not be copied between the two classes unchanged.
     */
    public static final int TYPE_HEADSET = 1;
    public static final int TYPE_CHARGE = 2;
    public List<ConnectDeviceInfo> getConnectDeviceInfo() {
        return connectDeviceInfo;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setConnectDeviceInfo(List<ConnectDeviceInfo> connectDeviceInfo) {
        this.connectDeviceInfo = connectDeviceInfo;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}

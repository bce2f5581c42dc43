/*
 * Static holder for the most recently set connected device, shared across the app. Null arguments
 * are ignored, so the last device stays until another one is set.
 */
package com.valneza.rondourphone.ui.main.activity;

import com.valneza.rondourphone.bean.Device;

public class ConnectionReceiver {

    private static Device connectDeviceInfo;

    public static Device getConnectDeviceInfo() {
        return connectDeviceInfo;
    }

    public static void setConnectDeviceInfo(Device connectDeviceInfo) {
        if (connectDeviceInfo == null) {
            return;
        }
        ConnectionReceiver.connectDeviceInfo = connectDeviceInfo;
    }
}

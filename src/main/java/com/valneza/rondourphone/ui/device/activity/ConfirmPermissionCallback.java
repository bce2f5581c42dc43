package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * On grant, continues the enable-Bluetooth flow of ScanDeviceActivity$2. A denial is passed
 * unchanged to the default onDenied.
 */
public final class ConfirmPermissionCallback implements OnPermissionCallback {
    public final ScanDeviceActivity$2 confirmCallback;

    public ConfirmPermissionCallback(ScanDeviceActivity$2 callback) {
        this.confirmCallback = callback;
    }

    public void onDenied(List permissions, boolean all) {
        OnPermissionCallback.super.onDenied(permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        this.confirmCallback.startBluetoothEnableRequest(permissions, all);
    }
}

package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * On grant, continues the enable-Bluetooth flow of ScanDeviceActivity.EnableBluetoothCallBack. A
 * denial is passed unchanged to the default onDenied.
 */
public final class ConfirmPermissionCallback implements OnPermissionCallback {
    public final ScanDeviceActivity.EnableBluetoothCallBack confirmCallback;

    public ConfirmPermissionCallback(ScanDeviceActivity.EnableBluetoothCallBack callback) {
        this.confirmCallback = callback;
    }

    public void onDenied(List permissions, boolean all) {
        OnPermissionCallback.super.onDenied(permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        this.confirmCallback.startBluetoothEnableRequest(permissions, all);
    }
}

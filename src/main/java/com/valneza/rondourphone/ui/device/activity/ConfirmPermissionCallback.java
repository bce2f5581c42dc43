package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.liil1ll_2;

import java.util.List;

/**
 * On grant, continues the enable-Bluetooth flow of ScanDeviceActivity$2. A denial is passed
 * unchanged to liil1ll_2.liil11i.
 */
public final class ConfirmPermissionCallback implements OnPermissionCallback {
    public final ScanDeviceActivity$2 confirmCallback;

    public ConfirmPermissionCallback(ScanDeviceActivity$2 callback) {
        this.confirmCallback = callback;
    }

    public void onDenied(List permissions, boolean all) {
        liil1ll_2.liil11i(this, permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        ScanDeviceActivity$2.requestBluetoothEnable(this.confirmCallback, permissions, all);
    }
}

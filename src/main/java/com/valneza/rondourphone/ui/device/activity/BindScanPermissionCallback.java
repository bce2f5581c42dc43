package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * On grant, opens the QR scanner through DeviceBindListActivity.toCaptureActivity. A
 * denial is passed to the default onDenied.
 */
public final class BindScanPermissionCallback implements OnPermissionCallback {
    public final DeviceBindListActivity activity;

    public BindScanPermissionCallback(DeviceBindListActivity activity) {
        this.activity = activity;
    }

    public void onDenied(List permissions, boolean all) {
        OnPermissionCallback.super.onDenied(permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        this.activity.toCaptureActivity();
    }
}

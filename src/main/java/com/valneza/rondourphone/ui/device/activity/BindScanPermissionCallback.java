package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.liil1ll_2;

import java.util.List;

/**
 * On grant, calls DeviceBindListActivity$1$1.onCameraPermissionGranted with the lists received. A
 * denial is passed to liil1ll_2.liil11i.
 */
public final class BindScanPermissionCallback implements OnPermissionCallback {
    public final DeviceBindListActivity$1$1 bindCallback;

    public BindScanPermissionCallback(DeviceBindListActivity$1$1 callback) {
        this.bindCallback = callback;
    }

    public void onDenied(List permissions, boolean all) {
        liil1ll_2.liil11i(this, permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        DeviceBindListActivity$1$1.onCameraPermissionGranted(this.bindCallback, permissions, all);
    }
}

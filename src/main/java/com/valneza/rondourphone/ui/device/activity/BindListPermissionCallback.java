package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Forwards a grant to DeviceBindListActivity.requestBluetoothEnable. A denial goes to
 * OnPermissionCallback's default onDenied with the same arguments.
 */
public final class BindListPermissionCallback implements OnPermissionCallback {
    public final DeviceBindListActivity activity;

    public BindListPermissionCallback(DeviceBindListActivity activity) {
        this.activity = activity;
    }

    public void onDenied(List permissions, boolean all) {
        OnPermissionCallback.super.onDenied(permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        this.activity.requestBluetoothEnable();
    }
}

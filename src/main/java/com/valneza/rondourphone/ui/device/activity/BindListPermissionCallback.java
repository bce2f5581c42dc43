package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.liil1ll_2;

import java.util.List;

/**
 * Forwards a grant to DeviceBindListActivity.requestBluetoothEnable. A denial goes to
 * liil1ll_2.liil11i with the same arguments.
 */
public final class BindListPermissionCallback implements OnPermissionCallback {
    public final DeviceBindListActivity activity;

    public BindListPermissionCallback(DeviceBindListActivity activity) {
        this.activity = activity;
    }

    public void onDenied(List permissions, boolean all) {
        liil1ll_2.liil11i(this, permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        DeviceBindListActivity.requestBluetoothEnable(this.activity, permissions, all);
    }
}

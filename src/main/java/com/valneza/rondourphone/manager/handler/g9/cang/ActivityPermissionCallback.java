/*
 * Bridges the permission library's grant callback to ZycxDelegate.openPictureControl, passing the
 * activity captured at construction with the granted list and flag unchanged.
 */
package com.valneza.rondourphone.manager.handler.g9.cang;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ActivityPermissionCallback implements OnPermissionCallback {
    public final Activity activity;

    public ActivityPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        ZycxDelegate.openPictureControl(this.activity, list, z);
    }
}

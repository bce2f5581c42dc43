/*
 * Carries the activity that asked for camera permission so that, once permission is granted,
 * KeyEventHandler.openPictureControl can open picture control on it.
 */
package com.valneza.rondourphone.manager.handler;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class CameraPermissionCallback implements OnPermissionCallback {

    public final Activity activity;

    public CameraPermissionCallback(Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onGranted(List list, boolean z) {
        KeyEventHandler.openPictureControl(this.activity, list, z);
    }
}

/*
 * Forwards a granted-permission result, the permission list and whether all were granted, to
 * MainActivity.handleListChanged.
 */
package com.valneza.rondourphone.ui.main.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class MainPermissionCallback implements OnPermissionCallback {

    @Override
    public final void onGranted(List<String> permissions, boolean all) {
        MainActivity.handleListChanged(permissions, all);
    }

}

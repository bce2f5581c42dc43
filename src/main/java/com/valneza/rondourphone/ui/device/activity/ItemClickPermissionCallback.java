package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Carries the tapped position across the permission request. On grant,
 * connectOrRequestBluetooth resumes with that position; a denial goes to the default onDenied.
 */
public final class ItemClickPermissionCallback implements OnPermissionCallback {
    public final ScanDeviceActivity.ScanItemClickListener clickListener;
    public final int position;

    public ItemClickPermissionCallback(ScanDeviceActivity.ScanItemClickListener listener, int position) {
        this.clickListener = listener;
        this.position = position;
    }

    public void onDenied(List permissions, boolean all) {
        OnPermissionCallback.super.onDenied(permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        this.clickListener.connectOrRequestBluetooth(this.position, permissions, all);
    }
}

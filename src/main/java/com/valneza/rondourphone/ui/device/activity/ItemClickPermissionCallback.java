package com.valneza.rondourphone.ui.device.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.liil1ll_2;

import java.util.List;

/**
 * Carries the tapped position across the permission request. On grant, handleItemClick resumes
 * with that position; a denial goes to liil1ll_2.liil11i.
 */
public final class ItemClickPermissionCallback implements OnPermissionCallback {
    public final ScanDeviceActivity$1 clickListener;
    public final int position$;

    public ItemClickPermissionCallback(ScanDeviceActivity$1 listener, int position) {
        this.clickListener = listener;
        this.position$ = position;
    }

    public void onDenied(List permissions, boolean all) {
        liil1ll_2.liil11i(this, permissions, all);
    }

    public final void onGranted(List permissions, boolean all) {
        ScanDeviceActivity$1.handleItemClick(this.clickListener, this.position$, permissions, all);
    }
}

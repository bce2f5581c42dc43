package com.valneza.rondourphone.ui.device.activity;

import android.app.Dialog;
import android.content.Intent;

import com.valneza.rondourphone.dialog.HintDialog;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Confirm handler of the "enable Bluetooth" hint: asks for BLUETOOTH_CONNECT first, then sends the
 * enable request.
 */
class ScanDeviceActivity$2 implements HintDialog.CallBack {
    final ScanDeviceActivity activity$;

    public ScanDeviceActivity$2(ScanDeviceActivity activity) {
        this.activity$ = activity;
    }

    /**
     * Code 16 must match REQUEST_BT_CODE so that onActivityResult restarts the scan.
     */
    void startBluetoothEnableRequest(List<String> permissions, boolean all) {
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        this.activity$.startActivityForResult(intent, 16);
    }

    public void onConfirm(Dialog dialog) {
        XXPermissions.with(this.activity$).permission("android.permission.BLUETOOTH_CONNECT").request(new ConfirmPermissionCallback(this));
    }
}

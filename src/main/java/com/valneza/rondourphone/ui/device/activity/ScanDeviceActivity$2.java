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
    private void startBluetoothEnableRequest(List<String> permissions, boolean all) {
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        this.activity$.startActivityForResult(intent, 16);
    }

    public static void requestBluetoothEnable(ScanDeviceActivity$2 callback, List<String> permissions, boolean all) {
        callback.startBluetoothEnableRequest(permissions, all);
    }

    public void onConfirm(Dialog dialog) {
        XXPermissions.liil(this.activity$).liil1li("android.permission.BLUETOOTH_CONNECT").liil1il(new ConfirmPermissionCallback(this));
    }
}

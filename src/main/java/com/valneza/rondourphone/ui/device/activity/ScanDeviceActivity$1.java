package com.valneza.rondourphone.ui.device.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.ui.device.presenter.ScanDevicePresenter;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Click listener for scan items: asks for BLUETOOTH_CONNECT, then connects the tapped device or
 * asks for Bluetooth to be turned on.
 */
class ScanDeviceActivity$1 implements OnItemClickListener {
    final ScanDeviceActivity activity$;

    public ScanDeviceActivity$1(ScanDeviceActivity activity) {
        this.activity$ = activity;
    }

    /**
     * With Bluetooth off, sends the enable request with code 16, the value onActivityResult
     * checks. The tap is not replayed; a rescan follows instead.
     */
    void connectOrRequestBluetooth(int position, List<String> permissions, boolean all) {
        if (!BluetoothUtil.isOpen()) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            this.activity$.startActivityForResult(intent, 16);
        } else {
            // 连接设备
            Device device = (Device) this.activity$.mAdapter.getItem(position);
            ((ScanDevicePresenter) this.activity$.mPresenter).connectDevice(device);
        }
    }

    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position is captured now and read from the adapter only after the grant, so it must
        // still point at the same item.
        XXPermissions.with(this.activity$).permission("android.permission.BLUETOOTH_CONNECT").request(new ItemClickPermissionCallback(this, position));
    }
}

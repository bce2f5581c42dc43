/*
 * Runs a background thread that removes a device's pairing, retrying while it stays paired and is
 * not in the saved list of connected devices. Every 4 seconds the thread checks the bond, and it
 * ends once the device is unpaired, is found among the saved connected devices, or two removals
 * have been counted.
 */
package com.valneza.rondourphone.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.util.BluetoothUtil;
import com.valneza.rondourphone.util.LogUtil;

/**
 * 蓝牙配对管理服务
 */
public class BluetoothRemoveBondService {

    public void start(BluetoothDevice bluetoothDevice) {
        new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    // nothing
                }
                LogUtil.d("解绑服务开始");
                boolean bondDevice = BluetoothUtil.isBondDevice(bluetoothDevice.getAddress());
                if (!bondDevice) {
                    return;
                }
                boolean isConnectedDevice = false;
                for (Device connectDevice : SpManager.getConnectDevice()) {
                    if (connectDevice.getAddress().equals(bluetoothDevice.getAddress())) {
                        isConnectedDevice = true;
                    }
                }
                LogUtil.d("设备已经配对,是否已连接:", isConnectedDevice);
                if (isConnectedDevice) {
                    return;
                }
                // Example: the first pass sees count 0, removes the bond and sets count to 1; the
                // second removes it again and sets 2; the third returns while the device may still
                // be paired.
                if (count >= 2) {
                    return;
                }
                LogUtil.d("继续下一次解绑服务:",count);
                BluetoothUtil.removeBond(bluetoothDevice.getAddress());
                count++;
            }
        }).start();
    }

    /**
     * Lives on the instance and is never reset, so a later start on the same instance sees earlier
     * removals.
     */
    private int count = 0;

    public void start(String macAddress) {
        // Returns without starting a thread when the Bluetooth or address check fails.
        if (!BluetoothUtil.checkBtAndAddress(macAddress)) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        start(bluetoothDevice);
    }

}

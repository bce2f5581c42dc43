/*
 * Turns the device's Bluetooth adapter on or off, checks whether it is enabled, validates
 * addresses, and checks or removes pairing with a device. checkState is the single test behind
 * open, close, isOpen and checkBtAndAddress. It also reports whether a device's cached service
 * UUIDs include one fixed UUID each for the A2DP and headset checks.
 */
package com.valneza.rondourphone.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.valneza.rondourphone.MyApp;
import com.tools.sdk.bluetooth.connect.util.PairedDeviceUtils;
import com.tools.util.BTUtils;

import java.util.UUID;

public class BluetoothUtil {
    /**
     * Result codes of checkState: CODE_OK when the adapter exists and is enabled, CODE_FAIL
     * otherwise.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;

    /**
     * 打开蓝牙
     */
    public static boolean open() {
        if (checkState() == CODE_FAIL) {
            // enable is called only when the adapter is not already on. When it is already on,
            // this returns false.
            return BluetoothAdapter.getDefaultAdapter().enable();
        }
        return false;
    }

    public static boolean close() {
        if (checkState() == CODE_OK) {
            // disable is called only when the adapter is on, so an adapter that is already off
            // makes this return false.
            return BluetoothAdapter.getDefaultAdapter().disable();
        }
        return false;
    }

    public static boolean isOpen() {
        return checkState() == CODE_OK ? true : false;
    }

    public static int checkState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter and an adapter that is switched off both fall through
        // to CODE_FAIL.
        if (adapter != null && adapter.isEnabled()) {
            return CODE_OK;
        }

        LogUtil.i("蓝牙未开启");
        return CODE_FAIL;
    }

    public static boolean checkBtAndAddress(String address) {
        if (!isOpen()) {
            return false;
        }
        // checkBluetoothAddress accepts only the colon-separated form with uppercase hex digits,
        // so a lowercase address is rejected.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return true;
    }

    public static boolean isBondDevice(String deviceAddress) {
        return PairedDeviceUtils.findBondedDevice(deviceAddress) != null;
    }

    public static void removeBond(String deviceAddress) {
        if (!isOpen()) {
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        // getRemoteDevice builds a device object from the validated address. BTUtils then carries
        // out the unpairing with the application context.
        BluetoothDevice bondDevice = adapter.getRemoteDevice(deviceAddress);
        BTUtils.removeBond(MyApp.getInstance(),bondDevice);
    }

    /**
     * 判断设备是否支持 A2DP 协议
     *
     * @param device
     * @return
     */
    public static boolean checkA2DPConnection(BluetoothDevice device) {
        // getUuids returns the service UUIDs cached for the device, or null if none are cached.
        // The match below shows an advertised service, not a live connection.
        ParcelUuid[] uuids = device.getUuids();
        if (uuids != null) {
            UUID targetUuid = UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
            LogUtil.d("Device UUID ", targetUuid);
            for (ParcelUuid uuid : uuids) {
                LogUtil.d("Device parseUUID ", uuid);
                if (uuid.getUuid().equals(targetUuid)) {
                    LogUtil.d("Device is connected with A2DP");
                    return true;
                }
            }
        }
        LogUtil.d("Device is not connected with A2DP");
        return false;
    }

    /**
     * 检查设备是否支持headset profile
     *
     * @param device
     * @return
     */
    public static boolean checkHeadsetProfile(BluetoothDevice device) {
        ParcelUuid[] uuids = device.getUuids();
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                // The target UUID is rebuilt on every loop pass; it is the same fixed value each
                // time.
                UUID targetUuid = UUID.fromString("00001108-0000-1000-8000-00805F9B34FB");
                if (uuid.getUuid().equals(targetUuid)) {
                    LogUtil.d("Device supports headset profile and is connected.");
                    return true;
                }
            }
        }
        LogUtil.d("Device does not support headset profile or is not connected via headset profile.");
        return false;
    }

}

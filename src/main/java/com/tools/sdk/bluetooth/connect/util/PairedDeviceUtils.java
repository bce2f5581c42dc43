/*
 * Finds a bonded device by address by scanning the default adapter's bonded set, returning the
 * first exact match, or null when the set is null or nothing matches.
 */
package com.tools.sdk.bluetooth.connect.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

public class PairedDeviceUtils {

    /**
     * 用于验证绑定列表中是否存在指定设备
     */
    public static BluetoothDevice findBondedDevice(String mac) {
        final Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter()
                .getBondedDevices();
        if (pairedDevices == null) {
            return null;
        }
        for (BluetoothDevice device : pairedDevices) {
            // The match is a case-sensitive equals called on mac, so mac must not be null.
            if (mac.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }
}

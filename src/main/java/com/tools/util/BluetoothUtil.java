/*
 * Reports the default Bluetooth adapter's state as a code: 1 when the device has no adapter, 2
 * when the adapter is present but switched off, and 0 when it is on. isBluetoothAvailable reduces
 * that code to a boolean.
 */
package com.tools.util;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙相关的工具类
 */
public class BluetoothUtil {
    public static final String logTag = BluetoothUtil.class.getSimpleName() + "--->>>";

    /**
     * 获取当前蓝牙连接状态
     * @return 0 == 蓝牙可用且已开启
     *         1 == 蓝牙不可用
     *         2 == 蓝牙未开启
     */
    public static int getBluetoothStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            LogUtil.debug(logTag +"蓝牙不可用");
            return 1;
        }
        boolean enabled = adapter.isEnabled();
        if (!enabled) {
            LogUtil.debug(logTag +"蓝牙未开启");
            return 2;
        }
        return 0;
    }

    /**
     * 蓝牙是否可用且已开启
     * @return true == 可用 ； false == 不可用
     */
    public static boolean isBluetoothAvailable() {
        return getBluetoothStatus() == 0 ? true : false;
    }
}

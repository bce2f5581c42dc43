/*
 * Static helpers that pair and unpair Bluetooth devices and connect, disconnect or query the A2DP
 * and headset profiles for one device. Pairing, unpairing and profile connection call methods
 * through reflection. Each reflection failure is logged and returned as false instead of thrown.
 * The queries and the pairing calls first pass hasPermission. setProfileConnection has no
 * permission check. Profile proxies come from the caller, and a null proxy yields false.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.tools.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * @Description 蓝牙配对连接
 */
@SuppressLint("MissingPermission")
public class BTUtils {

    public final static LogUtil.Logger logger = LogUtil.Logger.forClass(BtClient.class);


    /**
     * 配对
     */
    public static boolean bondDevice(Context context, BluetoothDevice bluetoothDevice) {
        logger.debug("开始绑定设备:" + bluetoothDevice);
        if (!hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) return false;
        boolean result = true;

        // 12 is BluetoothDevice.BOND_BONDED. A device that is already bonded skips pairing, and
        // the method returns true.
        if (bluetoothDevice.getBondState() != 12) {
            try {
                // Looks up the createBond overload that takes a transport int. In Android's
                // transport constants, 1 is BR/EDR and 2 is LE.
                Method method = BluetoothDevice.class.getMethod("createBond", new Class[]{Integer.TYPE});
                method.setAccessible(true);
                logger.debug("配对通道:" + (bluetoothDevice.getType() == 3 ? 1 : 2));
                // Type 3 is DEVICE_TYPE_DUAL, so a dual-mode device gets transport 1. A classic
                // device (type 1) or an LE device (type 2) gets transport 2. The Boolean only says
                // the bonding request started; completion is reported later by the system.
                result = ((Boolean) method.invoke(bluetoothDevice, new Object[]{
                        Integer.valueOf(bluetoothDevice.getType() == 3 ? 1 : 2)
                })).booleanValue();
            } catch (NoSuchMethodException e) {
                logger.debug("绑定设备 没有该函数");
                result = false;
            } catch (IllegalAccessException e) {
                logger.debug("绑定设备 没有该函数");
                result = false;
            } catch (InvocationTargetException e) {
                logger.debug("绑定设备 没有该函数");
                result = false;
            }
        }


        return result;
    }

    /**
     * 取消配对
     */
    public static boolean unbondDevice(Context context, BluetoothDevice bluetoothDevice) {
        logger.debug("解除绑定:" + bluetoothDevice);
        if (!hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) return false;
        // Only a bonded device (state 12) is unbonded. Any other state, or a reflection failure,
        // falls through to false.
        if (bluetoothDevice.getBondState() == 12) {
            try {
                // Null parameter types and null arguments select and call the no-argument
                // removeBond.
                Method m = bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                m.setAccessible(true);
                return ((Boolean) m.invoke(bluetoothDevice, (Object[]) null)).booleanValue();
            } catch (NoSuchMethodException e) {
                logger.debug("移除配对 没有该函数");
            } catch (IllegalAccessException e) {
                logger.debug("移除配对 没有该函数");
            } catch (InvocationTargetException e) {
                logger.debug("移除配对 没有该函数");
            }
        }

        return false;
    }

    public static boolean isHeadsetConnected(Context context, BluetoothHeadset headsetProxy, BluetoothDevice device) {
        if (headsetProxy == null) return false;
        if (!hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) return false;
        boolean isConnected = false;
        // Matches by MAC address rather than by object identity, so a BluetoothDevice obtained
        // elsewhere still matches. An empty list yields false.
        List<BluetoothDevice> connectedDevices = headsetProxy.getConnectedDevices();
        for (BluetoothDevice connectedDevice : connectedDevices) {
            if (connectedDevice.getAddress().equals(device.getAddress())) {
                isConnected = true;
                break;
            }
        }
        return isConnected;
    }

    /**
     * 低于 Android 12 时无需运行时蓝牙权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED. Below API 31 the check short-circuits to true
        // without using the context.
        return Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    /**
     * cls picks the class whose public connect or disconnect(BluetoothDevice) is invoked on
     * profileProxy, so it must match the proxy, e.g. BluetoothA2dp.class with an A2DP proxy. A
     * mismatch throws IllegalArgumentException, which is not caught here.
     */
    public static boolean setProfileConnection(Class cls, BluetoothProfile profileProxy, BluetoothDevice bluetoothDevice, boolean connect) {
        if (profileProxy == null) return false;
        try {
            Method  method = cls.getMethod(connect ? "connect" : "disconnect", new Class[]{BluetoothDevice.class});
            method.setAccessible(true);
            boolean invoke = ((Boolean) method.invoke(profileProxy, new Object[]{bluetoothDevice})).booleanValue();
            return invoke;
        } catch (NoSuchMethodException e) {
            logger.debug("连接服务 没有该函数");
        } catch (IllegalAccessException e) {
            logger.debug("连接服务 没有该函数");
        } catch (InvocationTargetException e) {
            logger.debug("连接服务 没有该函数");
        }
        return false;
    }

    public static boolean isA2dpConnected(Context context, BluetoothA2dp a2dpProxy, BluetoothDevice device) {
        if (a2dpProxy == null) return false;
        if (!hasPermission(context, "android.permission.BLUETOOTH_CONNECT")) return false;
        boolean isConnected = false;
        // Same address comparison as isHeadsetConnected, run against the A2DP proxy's connected
        // devices.
        List<BluetoothDevice> connectedDevices = a2dpProxy.getConnectedDevices();
        for (BluetoothDevice connectedDevice : connectedDevices) {
            if (connectedDevice.getAddress().equals(device.getAddress())) {
                isConnected = true;
                break;
            }
        }
        return isConnected;
    }

}

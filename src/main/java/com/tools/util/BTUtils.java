/*
 * Connects or disconnects a Bluetooth profile, and removes a device bond, by looking up methods by
 * name through reflection and invoking them. setProfileConnection works on a profile proxy the
 * caller already holds. removeBond first runs checkBluetoothPermission, which only checks anything
 * on Android 12 (S) and later. A reflection failure is logged through the class logger and
 * returned as false.
 */
package com.tools.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Lint's missing-permission check is turned off for the whole class, so the only runtime check
 * here is the one removeBond makes through checkBluetoothPermission.
 */
@SuppressLint("MissingPermission")
public class BTUtils {

    /**
     * A Logger starts with enabled false, so the debug lines below print nothing unless a caller
     * sets that flag.
     */
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(BTUtils.class);

    public static boolean setProfileConnection(Class classProfile,
                                               BluetoothProfile proxy,
                                               BluetoothDevice device, boolean connect) {
        if (proxy == null) return false;
        try {
            // The connect flag picks connect or disconnect, each looked up with a single
            // BluetoothDevice parameter. The Boolean the proxy returns becomes the result.
            Method method = classProfile.getMethod(connect ? "connect" : "disconnect", BluetoothDevice.class);
            method.setAccessible(true);
            boolean invoke = (boolean) method.invoke(proxy, device);
            return invoke;
        } catch (NoSuchMethodException noSuchMethodException) {
            logger.debug("连接服务 没有该函数");
            return false;
        } catch (IllegalAccessException illegalAccessException) {
            logger.debug("连接服务 没有该函数");
            return false;
        } catch (InvocationTargetException invocationTargetException) {
            logger.debug("连接服务 没有该函数");
            return false;
        }
    }

    public static boolean checkBluetoothPermission(Context context, String permission) {
        // Below API 31 these runtime Bluetooth permissions do not exist, so the check passes
        // without asking. From S on, the permission must be granted.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean removeBond(Context context, BluetoothDevice device) {
        logger.debug("解除绑定:" + device);
        if (!checkBluetoothPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        try {
            // Only a bonded device is unbonded. A device in BOND_NONE or BOND_BONDING gives false
            // without any call.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                Method removeBond = device.getClass().getMethod("removeBond");
                removeBond.setAccessible(true);
                Boolean result = (Boolean) removeBond.invoke(device);
                return result;
            } else {
                return false;
            }
        } catch (NoSuchMethodException e) {
            logger.debug("移除配对 没有该函数");
            return false;
        } catch (IllegalAccessException e) {
            logger.debug("移除配对 没有该函数");
            return false;
        } catch (InvocationTargetException e) {
            logger.debug("移除配对 没有该函数");
            return false;
        }
    }
}

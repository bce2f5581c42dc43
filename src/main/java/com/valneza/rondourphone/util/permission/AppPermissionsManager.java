/*
 * Builds lists of the runtime permissions the app still lacks for location and, on Android 12 and
 * later, Bluetooth, testing each one with BasePermissions.lacksPermission. Callers get back only
 * the names not yet granted, in a fixed order, ready to pass to a permission request. An empty
 * list means either nothing is missing or the device is below the version where the checks apply.
 */
package com.valneza.rondourphone.util.permission;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * @说明: App一些权限的管理
 */
public class AppPermissionsManager extends BasePermissions {

    /**
     * 检测定位权限
     *
     * @param context 上下文
     */
    public static ArrayList<String> checkLocationPermissions(Context context) {
        // Assumes no background use, so ACCESS_BACKGROUND_LOCATION is never added through this
        // overload.
        return checkLocationPermissions(context, false);
    }

    /**
     * 检测定位权限
     * <p>
     * 1、Android SDK 23 及以上检测 ACCESS_COARSE_LOCATION、ACCESS_FINE_LOCATION 和 ACCESS_LOCATION_EXTRA_COMMANDS
     * 2、ACCESS_BACKGROUND_LOCATION 只在 Android SDK 29 及以上且 hasBackgroundTask 为 true 时检测
     * 3、Android SDK 31 及以上，在不需要申请 ACCESS_BACKGROUND_LOCATION 时还检测 BLUETOOTH_CONNECT、BLUETOOTH_SCAN 和 BLUETOOTH_ADVERTISE
     *
     * @param context 上下文
     * @param hasBackgroundTask 是否有后台任务（是否在后台扫描和使用定位）
     */
    public static ArrayList<String> checkLocationPermissions(Context context, boolean hasBackgroundTask) {
        ArrayList<String> permissionList = new ArrayList<>();

        int androidVersion = Build.VERSION.SDK_INT;
        // Below Android 6.0, permissions are granted at install time, so no check runs and an
        // empty list is returned.
        if (androidVersion >= Build.VERSION_CODES.M) { // >= Android 6.0
            if (BasePermissions.lacksPermission(context, ACCESS_COARSE_LOCATION)) {
                permissionList.add(ACCESS_COARSE_LOCATION);
            }

            if (BasePermissions.lacksPermission(context, ACCESS_FINE_LOCATION)) {
                permissionList.add(ACCESS_FINE_LOCATION);
            }

            if (BasePermissions.lacksPermission(context, ACCESS_LOCATION_EXTRA_COMMANDS)) {
                permissionList.add(ACCESS_LOCATION_EXTRA_COMMANDS);
            }

            if (androidVersion >= Build.VERSION_CODES.P) { // >= Android 9.0
                if (BasePermissions.lacksPermission(context, FOREGROUND_SERVICE)) {
                    permissionList.add(FOREGROUND_SERVICE);
                }
            }

            if (androidVersion >= Build.VERSION_CODES.Q) { // >= Android 10.0
                if (hasBackgroundTask) {
                    if (BasePermissions.lacksPermission(context, ACCESS_BACKGROUND_LOCATION)) {
                        permissionList.add(ACCESS_BACKGROUND_LOCATION);
                    }
                }
            }

            if (androidVersion >= Build.VERSION_CODES.S) { // >= Android 12.0
                // 需要申请后台定位权限时，不检测蓝牙权限
                if (!permissionList.contains(ACCESS_BACKGROUND_LOCATION)) {
                    if (BasePermissions.lacksPermission(context, BLUETOOTH_CONNECT)) {
                        permissionList.add(BLUETOOTH_CONNECT);
                    }

                    if (BasePermissions.lacksPermission(context, BLUETOOTH_SCAN)) {
                        permissionList.add(BLUETOOTH_SCAN);
                    }

                    // BLUETOOTH_ADVERTISE is written as a literal because BasePermissions defines
                    // no constant for it.
                    if (BasePermissions.lacksPermission(context, "android.permission.BLUETOOTH_ADVERTISE")) {
                        permissionList.add("android.permission.BLUETOOTH_ADVERTISE");
                    }
                }
            }
        }
        return permissionList;
    }

    /**
     * Returns a new two-element array of coarse and fine location, without checking what is
     * already granted.
     */
    public static String[] getLocationPermissions() {
        String[] permissions = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
        return permissions;
    }

    /**
     * Android 12适配蓝牙权限
     */
    public static ArrayList<String> isBluetoothConnectPermissionValid(Context context) {
        ArrayList<String> permissionList = new ArrayList<>();
        int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion >= Build.VERSION_CODES.S) { // >= Android 12.0
            if (BasePermissions.lacksPermission(context, BLUETOOTH_CONNECT)) {
                permissionList.add(BLUETOOTH_CONNECT);
            }

            if (BasePermissions.lacksPermission(context, BLUETOOTH_SCAN)) {
                permissionList.add(BLUETOOTH_SCAN);
            }

            if (BasePermissions.lacksPermission(context, "android.permission.BLUETOOTH_ADVERTISE")) {
                permissionList.add("android.permission.BLUETOOTH_ADVERTISE");
            }
        }
        return permissionList;
    }

}

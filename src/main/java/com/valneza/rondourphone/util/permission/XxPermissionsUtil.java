/*
 * Permission helpers in two styles. The checkPersimmions and getPermissions family only inspects
 * grants with ContextCompat and reports missing permissions through this package's
 * OnPermissionCallback. The request methods hand a missing group to the XXPermissions library,
 * which shows the system dialog and answers through its own callback. Groups come from
 * BasePermissions.Group, so STORAGE depends on the SDK level.
 */
package com.valneza.rondourphone.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XxPermissionsUtil {
    /**
     * 判断权限集合
     * <p>
     * permissions 权限数组
     * return 缺少的权限，没有缺少时返回null
     */
    public static String[] checkPersimmions(Context context, String[] permissions) {
        String lacksPermissions[] = null;
        // Null is returned in four cases: nothing is missing, the input is null, the input is
        // empty, or the SDK is below 6.0. Callers cannot tell these cases apart. Example:
        // CALLPHONES with only CALL_PHONE denied yields {CALL_PHONE}.
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> sources = new ArrayList<>();
            for (String permission : permissions) {
                if (lacksPermissions(context, permission)) {
                    sources.add(permission);
                }
            }
            if (sources != null && sources.size() > 0) {
                lacksPermissions = sources.toArray(new String[sources.size()]);
            }
        }
        return lacksPermissions;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permission 权限
     * @return true:未授权；false:已授权
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断权限集合
     * 只要缺少一个权限，就返回true
     *
     * @return true-表示缺少权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检查打电话的权限
     */
    public static void getCallPhonePermissions(Context context) {
        XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.CALLPHONES);
    }

    /**
     * 检查定位的权限
     */
    public static void getLocationPermissions(Context context) {
        XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.LOCATION);
    }

    /**
     * 检查电话权限
     */
    public static void getPhonePermissions(Context context) {
        // Checks the same CALLPHONES group as getCallPhonePermissions.
        XxPermissionsUtil.checkPersimmions(context, BasePermissions.Group.CALLPHONES);
    }

    /**
     * 请求电话获取短信、读取通话记录权限
     */
    public static void getSMSAndPhonePermissions(Activity activity, OnPermissionCallback onPermissionCallback) {
        getPermissions(activity, BasePermissions.Group.SMS_AND_PHONE, onPermissionCallback);
    }

    /**
     * 请求获取本地存储权限
     */
    public static void getStoragePermissions(Activity activity, OnPermissionCallback onPermissionCallback) {
        // STORAGE is the SDK-dependent group: the media read permissions on Android 13 and up, and
        // read and write external storage below that.
        getPermissions(activity, BasePermissions.Group.STORAGE, onPermissionCallback);
    }

    /**
     * The LOCATION group includes ACCESS_BACKGROUND_LOCATION, so a grant of foreground location
     * alone still leaves that permission in the array passed to the callback.
     */
    public static void getLocationPermissions(Activity activity, OnPermissionCallback onPermissionCallback) {
        getPermissions(activity, BasePermissions.Group.LOCATION, onPermissionCallback);
    }

    /**
     * 请求权限，回调中传入缺少的权限，没有缺少时传入null
     */
    public static void getPermissions(Activity activity, String[] permissions, OnPermissionCallback onPermissionCallback) {
        // Nothing is requested here. The callback runs before this method returns and receives the
        // missing array, or null when none are missing or the SDK is below 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mNeedPermissions[] = XxPermissionsUtil.checkPersimmions(activity, permissions);
            if (mNeedPermissions != null && mNeedPermissions.length > 0) {
                onCallBack(mNeedPermissions, onPermissionCallback);
                return;
            }
        }
        onCallBack(null, onPermissionCallback);
    }

    /**
     * 判断是否缺少打电话权限
     *
     * @param activity 上下文
     * @return true-缺少权限, false-有所有权限
     */
    public static boolean isLacksPhonePermission(Activity activity) {
        // A null result from checkPersimmions means nothing is missing. For example, with all four
        // CALLPHONES entries granted, the result is null and this returns false.
        String needPermissionList[] = XxPermissionsUtil.checkPersimmions(activity, BasePermissions.Group.CALLPHONES);
        if (needPermissionList != null && needPermissionList.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否缺少短信权限
     *
     * @param activity 上下文
     * @return true-缺少权限, false-有所有权限
     */
    public static boolean isLacksSmsPermission(Activity activity) {
        String needPermissionList[] = XxPermissionsUtil.checkPersimmions(activity, BasePermissions.Group.SMS);
        if (needPermissionList != null && needPermissionList.length > 0) {
            return true;
        }
        return false;
    }

    public static void startPermissionActivity(Context context, List<String> list) {
    }

    /**
     * 请求打电话的权限
     */
    public static void requestPhonePermissions(Activity activity, com.hjq.permissions.OnPermissionCallback mPhonePermissionsCallBack) {
        // XXPermissions is only invoked when something is missing; if everything is already
        // granted, the callback is never called, so callers must handle that case themselves.
        if (isLacksPhonePermission(activity)) {
            XXPermissions.with(activity).permission(BasePermissions.Group.CALLPHONES).request(mPhonePermissionsCallBack);
        }
    }

    /**
     * 请求发短信的权限
     */
    public static void requestSmsPermissions(Activity activity, com.hjq.permissions.OnPermissionCallback mSmsPermissionsCallBack) {
        if (isLacksSmsPermission(activity)) {
            XXPermissions.with(activity).permission(BasePermissions.Group.SMS).request(mSmsPermissionsCallBack);
        }
    }


    /**
     * @param callBack 申请短信 电话，联系人权限
     */
    public static void requestSmsAndPhoneAndContactsPermissions(Activity activity, com.hjq.permissions.OnPermissionCallback callBack) {
        // Requests without a prior check and merges three groups. READ_PHONE_STATE, READ_CALL_LOG
        // and ANSWER_PHONE_CALLS appear in both SMS_AND_PHONE and CALLPHONES, so they are passed
        // twice.
        XXPermissions.with(activity).permission(BasePermissions.Group.SMS_AND_PHONE).permission(BasePermissions.Group.CALLPHONES).permission(BasePermissions.Group.CONTACTS).request(callBack);
    }

    /**
     * Android12 蓝牙权限
     */
    public static void requestBleConnectPermissions(Activity activity, com.hjq.permissions.OnPermissionCallback callback) {
        // Unlike the phone and SMS helpers, this calls the callback directly when
        // BLUETOOTH_CONNECT is already granted, passing a one-item list and true.
        if (lacksPermissions(activity, BasePermissions.BLUETOOTH_CONNECT)) {
            XXPermissions.with(activity).permission(BasePermissions.BLUETOOTH_CONNECT).request(callback);
        } else {
            callback.onGranted(Arrays.asList(BasePermissions.BLUETOOTH_CONNECT), true);
        }
    }


    /**
     * A null callback is skipped; a null permissions array here means none were missing.
     */
    private static void onCallBack(String[] permissions, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(permissions);
        }
    }


}

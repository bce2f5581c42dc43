/*
 * Holds permission name constants, named groups of them, and static helpers that find missing
 * permissions, request them from an Activity and read the grant results. The check helpers come in
 * two forms: some go through a PermissionsUtil instance, others take a Context directly. Both
 * forms count a permission as missing when ContextCompat.checkSelfPermission returns
 * PERMISSION_DENIED. A typical flow calls checkPermissions or checkPersimmions to request what is
 * missing under a request code, then calls onRequestPermissionsResult with the same code to learn
 * whether everything was granted. Group chooses its storage and camera arrays by SDK level when it
 * is first loaded.
 */
package com.valneza.rondourphone.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class BasePermissions {
    /**
     * 0、休眠唤醒权限
     */
    static final String WAKE_LOCK = "android.permission.WAKE_LOCK";
    static final String DISABLE_KEYGUARD = "android.permission.DISABLE_KEYGUARD";

    /**
     * 1、网络权限
     */
    static final String INTERNET = "android.permission.INTERNET";

    /**
     * 2、蓝牙权限
     */
    static final String BLUETOOTH = "android.permission.BLUETOOTH";
    static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";

    static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    static final String ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE";
    static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";

    /**
     * 3、开机自启权限
     */
    static final String RECEIVE_BOOT_COMPLETED = "android.permission.RECEIVE_BOOT_COMPLETED";
    /**
     * 4、安装App的权限
     */
    static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    /**
     * This constant, the two storage names below and MOUNT_UNMOUNT_FILESYSTEMS are public; the
     * other names here are package-private, so only this package can use them.
     */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /**
     * 5、读写存储卡的权限
     */
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";


    /**
     * 6、手机震动权限
     */
    static final String VIBRATE = "android.permission.VIBRATE";

    /**
     * 7、相机权限
     */
    static final String CAMERA = "android.permission.CAMERA";

    /**
     * 8、忽略电池优化权限
     */
    static final String REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
    public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";

    /**
     * 9、通话、联系权限
     */
    static final String CALL_PHONE = "android.permission.CALL_PHONE";
    static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    static final String MODIFY_PHONE_STATE = "android.permission.MODIFY_PHONE_STATE";
    static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";

    static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    /**
     * 10、短信权限
     */
    static final String READ_SMS = "android.permission.READ_SMS";
    static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";

    /**
     * 11、日历权限
     */
    static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * 12、定位权限
     */
    static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    static final String ACCESS_LOCATION_EXTRA_COMMANDS = "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS";

    /**
     * 13、传感器
     */
    static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";

    /**
     * 14、前台service
     */
    final static String FOREGROUND_SERVICE = "android.permission.FOREGROUND_SERVICE";

    /**
     * 15、Android 13 读取照片、读写语音
     */
    final static String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    final static String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";

    /**
     * 16、Android 12  蓝牙
     */
    final static String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    final static String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";

    /**
     * Requests only the permissions that mPermissionsUtil reports missing, under requestCode, and
     * returns true when a request was started. It returns false below Android 6.0, when nothing is
     * missing, or when the array is null or empty; the answer then arrives in the Activity's
     * onRequestPermissionsResult.
     */
    public static boolean checkPersimmions(Activity activity, PermissionsUtil mPermissionsUtil, String[] permissions, int requestCode) {
        boolean checked = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getLacksPermissions returns null rather than an empty array when nothing is missing,
            // so both cases must be checked.
            String lacksPermissions[] = getLacksPermissions(mPermissionsUtil, permissions);
            if (lacksPermissions != null && lacksPermissions.length > 0) {
                activity.requestPermissions(lacksPermissions, requestCode);
                checked = true;
            }

        }
        return checked;
    }

    /**
     * Returns the permissions that mPermissionsUtil reports missing, in input order. It returns
     * null when none are missing, when the input is null or empty, or below Android 6.0. Example:
     * {CAMERA, VIBRATE} with only CAMERA denied gives {CAMERA}.
     */
    public static String[] getLacksPermissions(PermissionsUtil mPermissionsUtil, String[] permissions) {
        String lacksPermissions[] = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> sources = new ArrayList<>();
            if (permissions != null && permissions.length > 0) {
                for (String permission : permissions) {
                    if (mPermissionsUtil.lacksPermissions(permission)) {
                        sources.add(permission);
                    }
                }
            }
            if (sources != null && sources.size() > 0) {
                lacksPermissions = sources.toArray(new String[sources.size()]);
            }
        }
        return lacksPermissions;
    }

    /**
     * 检测权限
     *
     * @param request 是否申请缺少的权限
     * @param permissions 权限数组
     * @param requestCode 请求码
     * @return true-有权限没有通过，需要申请,false-权限都已经通过
     */
    public static boolean checkPermissions(Activity activity, boolean request, String[] permissions, int requestCode) {
        boolean checked = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> sources = new ArrayList<>();
            // A null array makes this loop throw NullPointerException. With request false nothing
            // is asked, and the return value alone reports what is missing.
            for (String permission : permissions) {
                if (lacksPermission(activity, permission)) {
                    sources.add(permission);
                }
            }

            if (sources.size() > 0) {
                if (request) {
                    activity.requestPermissions(sources.toArray(new String[sources.size()]), requestCode);
                }
                checked = true;
            }
        }
        return checked;
    }

    /**
     * Returns false only when requestCode matches requestCodeToBeChecked and at least one result
     * is PERMISSION_DENIED; a different code, or a null or empty array, yields true. Example: code
     * 3 checked against 3 with {GRANTED, DENIED} gives false, while the same results under code 4
     * give true.
     */
    public static boolean onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults, int requestCodeToBeChecked) {
        boolean granted = true;
        if (requestCode == requestCodeToBeChecked) {
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        granted = false;
                        break;
                    }
                }
            }
        }
        return granted;
    }

    /**
     * Same test without a request code: the result is true unless an entry is PERMISSION_DENIED,
     * and the loop stops at the first denial.
     */
    public static boolean onRequestPermissionsResult(@NonNull int[] grantResults) {
        boolean granted = true;
        if (grantResults != null && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
        }
        return granted;
    }

    /**
     * Single-permission check used by AppPermissionsManager and by the array overload below; it
     * takes any Context, not only an Activity.
     */
    public static boolean lacksPermission(Context context, String permission) {
        boolean lacks = false;
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            lacks = true;
        }
        return lacks;
    }

    /**
     * 检测是否有权限
     * @return true-有拒绝，即没有
     */
    public static boolean lacksPermission(Context context, String[] permissions) {
        boolean lacks = false;
        // Stops at the first missing permission; a null or empty array reports nothing missing
        // (false).
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (lacksPermission(context, permission)) {
                    lacks = true;
                    break;
                }
            }
        }
        return lacks;
    }

    /**
     * Ready-made permission arrays for the request helpers. STORAGE and CAMERA_PHOTO are not
     * final; the static block fills them by the running SDK level when Group is first used, while
     * the other arrays are fixed. LOCATION puts ACCESS_BACKGROUND_LOCATION next to the foreground
     * location permissions.
     */
    public static final class Group {
        public static String STORAGE[];
        public static String CAMERA_PHOTO[];
        public static final String BLUETOOTH_S[] = {BLUETOOTH_CONNECT, BLUETOOTH_SCAN, "android.permission.BLUETOOTH_ADVERTISE"};
        public static final String INTERNETS[] = {INTERNET};
        public static final String SMS[] = {RECEIVE_SMS, READ_SMS};
        public static final String SMS_AND_PHONE[] = {RECEIVE_SMS, READ_SMS, READ_CALL_LOG, READ_PHONE_STATE, ANSWER_PHONE_CALLS};
        public static final String PHONE[] = {ANSWER_PHONE_CALLS, READ_CALL_LOG};
        public static final String LOCATION[] = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION};
        public static final String CALENDAR[] = {READ_CALENDAR, WRITE_CALENDAR};
        public static final String CONTACTS[] = {READ_CONTACTS};
        public static final String SENSORS[] = {BODY_SENSORS, ACTIVITY_RECOGNITION};
        public static final String CALLPHONES[] = {CALL_PHONE, READ_PHONE_STATE, ANSWER_PHONE_CALLS, READ_CALL_LOG};

        static {
            // Android 13 (API 33) reads media through the READ_MEDIA_* permissions, so those are
            // used from that level on, and older versions use the external storage pair. On API
            // 34, for example, STORAGE is {READ_MEDIA_IMAGES, READ_MEDIA_AUDIO} with no write
            // permission.
            if (Build.VERSION.SDK_INT >= 33) {
                STORAGE = new String[]{READ_MEDIA_IMAGES, READ_MEDIA_AUDIO};
                CAMERA_PHOTO = new String[]{READ_MEDIA_IMAGES, CAMERA};
            } else {
                STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
                CAMERA_PHOTO = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
            }
        }
    }
}

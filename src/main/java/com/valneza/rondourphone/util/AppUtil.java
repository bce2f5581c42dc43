/*
 * Static helpers over the package manager, activity manager and the power, location and telephony
 * services, plus brand detection from Build.BRAND and launching of system or vendor settings
 * screens. Most package lookups go through getPackageName, catch NameNotFoundException and fall
 * back to null, 0 or false. jumpPermissionsSettingActivity picks the first matching brand check
 * and calls the matching go...Setting method, which opens a screen through one of the showActivity
 * overloads. installApk finds the downloaded file through getFile and, when installs from unknown
 * sources are not allowed, goes to startInstallPermissionSettingActivity instead.
 */
package com.valneza.rondourphone.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.valneza.rondourphone.notification.CheckNotification;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    private static final String TAG = AppUtil.class.getSimpleName() + "--->>>";

    /**
     * 获取apk路径
     */
    public static String getAppApk(Context context) {
        // sourceDir is the path of the installed base APK; null is returned when the lookup fails,
        // and getAppSize relies on that.
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(context), 0);
            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 App 图标
     *
     * @return App 图标
     */
    public static Drawable getAppIcon(@NonNull final Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(context), 0);
            return info.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 App 名称
     *
     * @return App 名称
     */
    public static String getAppName(@NonNull final Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // labelRes is a resource id, and it resolves through this context's own resources
            // because the package looked up is always this app's own.
            int labelRes = pm.getPackageInfo(getPackageName(context), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取apk大小
     */
    public static long getAppSize(Context context) {
        // Returns 0 when the APK path is unknown; File.length also gives 0 for a path that does
        // not exist.
        String apk = getAppApk(context);
        if (apk != null) {
            return new File(apk).length();
        } else {
            return 0;
        }
    }

    /**
     * Builds the target file in a download folder under the external cache directory, creating
     * that one folder level with mkdir when it is missing.
     */
    private static File getFile(Activity activity, String url) {
        File fileDir = new File(activity.getExternalCacheDir(), "download");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File saveFile = new File(fileDir, getFilePath(url));
        return saveFile;
    }

    private static String getFilePath(String url) {
        // Keeps the text from the last slash on, slash included: a/b/app.apk gives /app.apk, which
        // new File(dir, name) places directly in dir. A url with no slash makes lastIndexOf return
        // -1, and substring then throws StringIndexOutOfBoundsException.
        return url.substring(url.lastIndexOf("/"), url.length());
    }

    /**
     * 获取 App 的首次安装时间
     *
     * @return App 的首次安装时间
     */
    public static long getFistInstallTime(@NonNull final Context context) {
        // firstInstallTime is in milliseconds since the epoch; 0 means the lookup failed.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    getPackageName(context),
                    0
            );
            if (packageInfo != null) {
                return packageInfo.firstInstallTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取 App 的最后一次升级时间
     *
     * @return App 的最后一次升级时间
     */
    public static long getLastUpdateTime(@NonNull final Context context) {
        // lastUpdateTime equals firstInstallTime until the app is updated; 0 means the lookup
        // failed.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    getPackageName(context),
                    0
            );
            if (packageInfo != null) {
                return packageInfo.lastUpdateTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取包名
     *
     * @return App 的包名
     */
    public static String getPackageName(@NonNull final Context context) {
        return context.getPackageName();
    }

    /**
     * 获取 App 的版本号
     *
     * @return App 的版本号
     */
    public static int getVersionCode(@NonNull final Context context) {
        // Returns the integer versionCode field, or 0 when the lookup fails; SettingFragment sends
        // this value to the update check.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(context), 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取 App 的版本名
     *
     * @return App 的版本名
     */
    public static String getVersionName(@NonNull final Context context) {
        // Returns null rather than an empty string on failure, so callers that concatenate it show
        // null.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    getPackageName(context),
                    0
            );
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跳转到华为自启动管理界面
     */
    public static void goHuaweiSetting(Activity activity, int requestCode) {
        // The component is chosen by SDK level: 28 and above, and 23 to 25, use the same startup
        // list screen, 26 and 27 use another one, and below 23 use a manager main screen. For
        // example, SDK 27 takes the second branch. Any exception from the launch, such as a
        // missing component, is caught and printed.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName;
            if (currentapiVersion >= 28) {//Android 9.0
                componentName=ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui" +
                        ".StartupNormalAppListActivity"); //自启动管理Activity
            } else if (currentapiVersion >= 26) {//Android O 8.0
                componentName=ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol" +
                        ".activity.StartupAppControlActivity"); //自启动管理Activity
            }else if (currentapiVersion >= 23) {//Android 6.0
                componentName=ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui" +
                        ".StartupNormalAppListActivity"); //自启动管理Activity
            } else {
                componentName =ComponentName.unflattenFromString("com.huawei.systemmanager/com.huawei" +
                        ".permissionmanager.ui.MainActivity"); //手机管家Activity
            }
            intent.setComponent(componentName);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fixed component in the vendor's security package through the explicit-component
     * showActivity overload.
     */
    public static void goLetvSetting(Activity activity, int requestCode) {
        showActivity("com.letv.android.letvsafe","com.letv.android.letvsafe.AutobootManageActivity",activity,requestCode);
    }

    public static void goMeizuSetting(Activity activity, int requestCode) {
        // Opens the launch screen of the vendor's security package; an exception propagates to the
        // caller.
        showActivity("com.meizu.safe",activity,requestCode);
    }

    /**
     * 跳转至OPPO设置界面
     */
    public static void goOPPOSetting(Activity activity, int requestCode) {
        // Tries four package names in order and moves to the next one only when the previous
        // launch throws. An exception from the last attempt reaches the caller, and
        // jumpPermissionsSettingActivity catches it.
        try {
            showActivity("com.coloros.phonemanager",activity,requestCode);
        } catch (Exception e) {
            try {
                showActivity("com.oppo.safe",activity,requestCode);
            } catch (Exception e1) {
                try {
                    showActivity("com.coloros.oppoguardelf",activity,requestCode);
                } catch (Exception e2) {
                    showActivity("com.coloros.safecenter",activity,requestCode);
                }
            }
        }
    }

    public static void goSamsungSetting(Activity activity, int requestCode) {
        try {
            // Falls back to the second package name only if the first launch throws.
            showActivity("com.samsung.android.sm_cn",activity,requestCode);
        } catch (Exception e) {
            showActivity("com.samsung.android.sm",activity,requestCode);
        }
    }

    public static void goSmartisanSetting(Activity activity, int requestCode) {
        showActivity("com.smartisanos.security",activity,requestCode);
    }

    public static void goVIVOSetting(Activity activity, int requestCode) {
        showActivity("com.iqoo.secure",activity,requestCode);
    }

    /**
     * 直接跳转到设置界面 (只支持miui)
     */
    public static void goXiaomiSetting(Activity activity, int requestCode) {
        // Opens an explicit auto-start management component, so it works only where that component
        // exists; otherwise startActivityForResult throws.
        showActivity("com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity",activity,requestCode);
    }

    //    安装apk
    public static void installApk(Activity activity, String url, int requestCode) {
        Intent LaunchIntent;
        // ACTION_VIEW on the APK with the package-archive MIME type is what asks the system
        // installer to handle the file.
        LaunchIntent = new Intent(Intent.ACTION_VIEW);
        File file = getFile(activity, url);
        // If the downloaded file is missing, the method does nothing.
        if (file != null && file.exists()) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion >= 24) {
                // setFlags replaces all flags, so on 24 and above only the read grant is set,
                // which lets the installer open the content URI.
                LaunchIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读权限
                // The authority is the package name plus .fileProvider, and it has to match a
                // provider declared for this app, or getUriForFile throws.
                Uri realUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider",
                        file);
                LaunchIntent.setDataAndType(realUri, "application/vnd.android.package-archive");
                if (currentapiVersion >= 26) {
                    // On 26 and above, when this app may not install packages, the unknown-sources
                    // settings screen is opened with requestCode and the install is not started in
                    // this call.
                    boolean flag = activity.getPackageManager().canRequestPackageInstalls();
                    if (!flag) {
                        startInstallPermissionSettingActivity(activity, requestCode);
                        return;
                    }
                }
            } else {
                // Below 24 a plain file URI is passed, and NEW_TASK is set instead of a read
                // grant.
                LaunchIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//File为下载的文件路径
                LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The intent starts only when some activity can resolve it, which avoids
            // ActivityNotFoundException.
            if (activity.getPackageManager().queryIntentActivities(LaunchIntent, 0).size() > 0) {
                activity.startActivity(LaunchIntent);
            }
        }
    }

    /**
     * 检测 是否允许自启动
     */
    public static boolean isAllowAutoStart(Context context, String appName) {
        try {
            // 0代表可以自启动，其他值代表拒绝自启动
            int autoStart = (Integer) Class.forName("android.miui.AppOpsUtils").getMethod("getApplicationAutoStart", Context.class, String.class).invoke(null, context, appName);
            return autoStart == 0 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure reaches this line, so auto-start is reported as allowed.
        return true;
    }

    //    检测某个进程是否还活着
    public static boolean isAppAlive(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes visible to this app for an exact process name match.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断 App 是否安装
     *
     * @param pkgName 包名
     * @return {@code true}: 已安装<br>{@code false}: 未安装
     */
    public static boolean isAppInstalled(@NonNull final Context context, final String pkgName) {
        final PackageManager pm = context.getPackageManager();
        try {
            // Only the presence of application info matters; NameNotFoundException means not
            // installed.
            pm.getApplicationInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * 判断应用是否在电池白名单
     *
     * @return true 加入白名单，flase没有加入
     */
    public static boolean isBatteryWhiteList(final Activity activity, boolean isRequest, final OnPermissionCallback callback) {
        // Below M the permission step is skipped. If the permission is missing and isRequest is
        // false, the method returns false at once; if isRequest is true, a permission request
        // starts through XXPermissions and the method goes on to the optimization check without
        // waiting for the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BasePermissions.lacksPermission(activity, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                if (isRequest) {
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .request(callback);
                } else {
                    return false;
                }
            }
        }
        // Whenever the app is still optimized the result is false. With isRequest, the system
        // prompt to ignore optimizations is also started with request code 16, so the real answer
        // comes later through onActivityResult. true is returned only when the app is already
        // ignoring optimizations.
        if (!isIgnoringBatteryOptimizations(activity)) {
            if (isRequest) {
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否安装Facebook
     */

    public static boolean isFaceBookInstalled(Context context) {
        // Checks one fixed package name through isAppInstalled.
        return isAppInstalled(context, "com.facebook.katana");
    }

    /**
     * 判断当前手机是否是华为
     */
    public static boolean isHuawei() {
        // The brand is lowercased before comparing, so any capitalization matches, and two brand
        // strings are accepted.
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals(
                    "honor");
        }
    }

    /**
     * 判断 App 是否忽略电池优化
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // Below M there is no battery optimization check, so true is returned. A null PowerManager
        // leaves the result false.
        boolean isIgnoring = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(
                        getPackageName(context)
                );
            }
        } else {
            isIgnoring = true;
        }
        return isIgnoring;
    }

    /**
     * 获取判断当前手机是否是乐视手机
     *
     * @return 当Build.BRAND等于乐视的厂商标识brand时，该值返回为true；否则为false
     */
    public static boolean isLeTV() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("letv");
    }

    /**
     * 判断当前app是否存在
     *
     * @param className 首个activity的全路径名
     */
    public static boolean isMainActivityAlive(Context mContext, String className) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        // Checks up to 100 tasks and compares className with the class name of each
        // task's top or base activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getClassName().equals(className) || info.baseActivity.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMeizu() {
        // Same lowercase exact-match brand test as the other is... methods; a null brand gives
        // false.
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("meizu");
    }

    /**
     * 判断是否已经打开通知权限
     */
    public static boolean isNotificationEnabled(Activity activity, boolean isRequest) {
        // true only when the listener service is enabled. With isRequest, the app first tries to
        // re-enable it, then opens the settings screen, and still returns false for this call.
        if (CheckNotification.isNotificationListenerServiceEnabled(activity)) {
            return true;
        } else {
            if (isRequest) {
                CheckNotification.reEnabledNotification(activity);
                CheckNotification.openSetting(activity);
                return false;
            } else {
                return false;
            }
        }
    }

    public static boolean isOPPO() {
        return Build.BRAND != null && (Build.BRAND.toLowerCase().equals("oppo") || Build.BRAND.toLowerCase()
                .equals("realme"));
    }

    /**
     * 判断手机GPS是否开启
     */
    public static boolean isOpenLocationGPS(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider alone; isOpenLocationServer also accepts network location.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断手机定位服务是否开启
     */
    public static boolean isOpenLocationServer(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as location being on.
        return gps || network;
    }

    /**
     * 判断当前应用程序处于前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // Both tests must pass: the process is foreground and its name equals this app's main
            // process name, so other processes of the same app do not count.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSamsung() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("samsung");
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(@NonNull final Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report; a null or empty
        // list gives false.
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(Integer.MAX_VALUE);
        if (info == null || info.size() == 0)
            return false;
        for (ActivityManager.RunningServiceInfo aInfo : info) {
            // Compares against the fully qualified class name of each running service component.
            if (serviceName.equals(aInfo.service.getClassName()))
                return true;
        }
        return false;
    }

    public static boolean isSmartisan() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("smartisan");
    }

    public static boolean isSystemApp(@NonNull final Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(context), 0);
            // Tests the FLAG_SYSTEM bit of the app's flags; a failed lookup gives false.
            return ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前手机是否有通话
     */
    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK (a call in progress) and RINGING count as a call; only IDLE gives false.
        if (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState() || TelephonyManager
                .CALL_STATE_RINGING == tm.getCallState()) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * 判断某个Activity在栈顶
     */
    public static boolean isTopActivity(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is checked, and it is compared via ComponentName.getClassName().
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // topClassName stays null when no task list is returned, which leads to false.
        String topClassName = null;
        if (tasks != null) {
            topClassName = tasks.get(0).topActivity.getClassName();
        }

        if (topClassName == null)
            return false;

        if (topClassName.equals(activityName))
            return true;

        return false;
    }

    public static boolean isVIVO() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("vivo");
    }

    /**
     * 是否安装微信
     */

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 判断当前手机是否是小米
     *
     * @return true是小米手机，flase则不是小米手机
     */
    public static boolean isXiaomi() {
        // Lowercase exact match on the brand string; a null brand gives false.
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("xiaomi");
    }

    /**
     * 判断是否中文环境
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Reads the language of the locale from the resource configuration; a plain zh matches.
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转到权限设置界面
     */
    public static void jumpPermissionsSettingActivity(Activity activity, int requestCode) {
        // Brands are checked in a fixed order and only the first match runs. An unknown brand does
        // nothing, and any exception from the launch helpers is caught here.
        try {
            if (isHuawei()) {
                goHuaweiSetting(activity, requestCode);
            } else if (isXiaomi()) {
                goXiaomiSetting(activity, requestCode);
            } else if (isOPPO()) {
                goOPPOSetting(activity, requestCode);
            } else if (isVIVO()) {
                goVIVOSetting(activity, requestCode);
            } else if (isMeizu()) {
                goMeizuSetting(activity, requestCode);
            } else if (isSamsung()) {
                goSamsungSetting(activity, requestCode);
            } else if (isLeTV()) {
                goLetvSetting(activity, requestCode);
            } else if (isSmartisan()) {
                goSmartisanSetting(activity, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开定位开关
     */
    public static void openGPS(Activity activity, int requestCode) {
        // Opens the system location settings; the result comes back to onActivityResult with
        // requestCode.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示对应包名的应用
     *
     * @param packageName 包名
     */
    public static void showActivity(@NonNull String packageName, Activity activity, int requestCode) {
        // Uses the package's launcher intent, so the package's main screen opens rather than a
        // specific page.
        activity.startActivityForResult(activity.getPackageManager().getLaunchIntentForPackage(packageName), requestCode);
    }

    /**
     * 显示对应包名的指定界面
     *
     * @param packageName 包名
     * @param activityDir 指定界面
     */
    public static void showActivity(@NonNull String packageName, @NonNull String activityDir, Activity activity, int
            requestCode) {
        // Targets one explicit activity by package and class name; a missing component makes
        // startActivityForResult throw.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityDir));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void startInstallPermissionSettingActivity(Activity activity, int requestCode) {
        // The package URI points the unknown-sources settings screen at this app's own entry.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 停止服务
     *
     * @param serviceName 全路径 例如：com.xxx.xxx.xxxService
     * @return {@code true}: 执行成功<br>{@code false}: 执行失败
     */
    public static boolean stopRunningService(@NonNull final Context context, String serviceName) {
        Intent intent;
        try {
            // The service class is loaded by name; an unknown name returns false before any stop
            // is tried.
            intent = new Intent(context, Class.forName(serviceName));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Returns what stopService reports, which is true only when a running service was stopped.
        return intent != null && context.stopService(intent);
    }

    /**
     * 卸载 App
     *
     * @return {@code true}: 已发起卸载<br>{@code false}: 包名为空
     */
    public static boolean uninstallApk(@NonNull final Context context) {
        // Uninstalls this app itself by passing its own package name.
        return uninstallApk(context, getPackageName(context));
    }

    /**
     * 卸载 App
     *
     * @param pkgName 包名
     * @return {@code true}: 已发起卸载<br>{@code false}: 包名为空
     */
    public static boolean uninstallApk(@NonNull final Context context, final String pkgName) {
        // An empty or null package name returns false without starting anything.
        if (TextUtils.isEmpty(pkgName)) return false;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // true means the uninstall screen was started, not that the app was removed; NEW_TASK
        // allows a non-activity context.
        context.startActivity(intent);
        return true;
    }


}

package com.valneza.rondourphone.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.valneza.rondourphone.MyApp;

/**
 * 获取当前打包模式类
 */

public class BuildModelUtil {

    private static final BuildMode DEFAULT = new BuildMode(BuildMode.Mode.DEBUG);//默认是debug版本

    public static class BuildMode {
        public enum Mode {
            DEBUG, RELEASE, GOOGLE_PLAY//调试，正式，google play版本
        }

        public BuildMode.Mode buildMode;

        public BuildMode(BuildMode.Mode mode) {
            this.buildMode = mode;
        }
    }

    /**
     * 获取当前app版本
     *
     * @return
     */
    public static BuildMode getBuildMode() {
        Context context = MyApp.getInstance();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Falls back to the shared DEFAULT instance when no metadata is declared.
        BaseBundle metaData = appInfo.metaData;
        if (metaData == null) {
            return DEFAULT;
        }
        // The meta-data key is the package name plus ".buildtype".
        String appEnv = metaData.getString(context.getPackageName() + ".buildtype");
        if (TextUtils.isEmpty(appEnv)) {
            return DEFAULT;
        }
        // "DEBUG" gives the shared DEFAULT; any value other than exactly "GOOGLE_PLAY" or "DEBUG" gives RELEASE.
        if (appEnv.equals("GOOGLE_PLAY")) {
            return new BuildMode(BuildMode.Mode.GOOGLE_PLAY);
        } else if (appEnv.equals("DEBUG")) {
            return DEFAULT;
        } else {
            return new BuildMode(BuildMode.Mode.RELEASE);
        }
    }

    /**
     * 是否是调试版本
     *
     * @return
     */
    public static boolean isDebug() {
        // Identity comparison: true only when getBuildMode returned the shared DEFAULT instance,
        // which happens when the meta-data is missing, empty or "DEBUG".
        return getBuildMode() == DEFAULT;
    }

    /**
     * 是否是google play版本
     *
     * @return
     */
    public static boolean isGooglePlay() {
        return getBuildMode().buildMode == BuildMode.Mode.GOOGLE_PLAY;
    }

    /**
     * 是否是发布版本
     *
     * @return
     */
    public static boolean isRelease() {
        return getBuildMode().buildMode == BuildMode.Mode.RELEASE;
    }
}

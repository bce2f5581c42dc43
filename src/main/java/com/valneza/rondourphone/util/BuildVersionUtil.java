/*
 * Classifies the build as a release or a test build from the app's version name. A version name
 * starting with "V" or "v" gives a new RELEASE instance; any other name gives the shared DEFAULT
 * test instance. isInTest relies on that shared instance, comparing by identity rather than by
 * mode.
 */
package com.valneza.rondourphone.util;

import com.valneza.rondourphone.MyApp;

/**
 * 获取当前版本类型
 */

public class BuildVersionUtil {

    private static final BuildVersion DEFAULT = new BuildVersion(BuildVersion.Mode.IN_TEST);//默认是测试版

    public static class BuildVersion {
        public enum Mode {
            IN_TEST, RELEASE//测试版与正式版
        }

        public BuildVersionUtil.BuildVersion.Mode buildMode;

        public BuildVersion(BuildVersionUtil.BuildVersion.Mode buildMode) {
            this.buildMode = buildMode;
        }
    }

    /**
     * 获取当前版本
     *
     * @return
     */
    public static BuildVersion getBuildMode() {
        String versionName = AppUtil.getVersionName(MyApp.getInstance());
        // Comparing in upper case makes "v1.0" and "V1.0" both count as release.
        if (versionName.toUpperCase().startsWith("V")) {
            return new BuildVersion(BuildVersion.Mode.RELEASE);
        } else {
            return DEFAULT;
        }
    }

    /**
     * 是否是测试版本
     *
     * @return
     */
    public static boolean isInTest() {
        // True only when getBuildMode returned the shared DEFAULT object, since release results
        // are always new instances.
        return getBuildMode() == DEFAULT;
    }


    /**
     * 是否是正式版本
     *
     * @return
     */
    public static boolean isRelease() {
        return getBuildMode().buildMode == BuildVersion.Mode.RELEASE;
    }
}

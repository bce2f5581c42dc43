/*
 * Gathers app-wide constants: integer codes for phone brands and for no map support, subdirectory
 * names, and two cache-root fields. Each path getter joins the current APP_CACHE_DIR with one
 * subdirectory name and returns the absolute path as a string, without creating anything on disk.
 */
package com.valneza.rondourphone.constant;

import java.io.File;

/**
 * <p>App 常量</p>
 */

public final class AppConstant {

    public static final int MAP_NONE = -1;//不支持地图
    /**
     * 三星
     */
    public static final int PHONE_TYPE_SAMSUMG = 0;
    /**
     * Vivo
     */
    public static final int PHONE_TYPE_VIVO = 1;
    /**
     * Oppo
     */
    public static final int PHONE_TYPE_OPPO = 2;

    /**
     * 华为
     */
    public static final int PHONE_TYPE_HUAWEI = 3;

    /**
     * 小米
     */
    public static final int PHONE_TYPE_MI = 4;

    /**
     * 荣耀
     */
    public static final int PHONE_TYPE_HONOR = 5;


    public static final String BIN_DIR_FIRMWARE = "firmware";

    public static final String BIN_DIR_IMAGE = "image";

    public static final String BIN_DIR_FONT = "font";

    public static final String BIN_DIR_CUSTOM = "custom";

    public static final String BIN_DIR_YUN = "yun";

    public static final String CAMERA_DIR_CUSTOM = "camera";


    public static String APP_SYSTEM_CACHE_DIR;

    /**
     * Every getter below reads this at call time. While it is still null, new File(null, name)
     * treats the name as a relative path, so getAbsolutePath resolves it against the process
     * working directory.
     */
    public static String APP_CACHE_DIR = null;

    /**
     * For example, with APP_CACHE_DIR set to /data/cache this returns /data/cache/firmware.
     */
    public static final String getFirmwareBinFile() {
        return new File(APP_CACHE_DIR, BIN_DIR_FIRMWARE).getAbsolutePath();
    }

    public static final String getFontBinFile() {
        return new File(APP_CACHE_DIR, BIN_DIR_FONT).getAbsolutePath();
    }

    public static final String getImageBinFile() {
        return new File(APP_CACHE_DIR, BIN_DIR_IMAGE).getAbsolutePath();
    }

    public static final String getCloudBinFile() {
        return new File(APP_CACHE_DIR, BIN_DIR_YUN).getAbsolutePath();
    }

    public static final String getCameraFile() {
        return new File(APP_CACHE_DIR, CAMERA_DIR_CUSTOM).getAbsolutePath();
    }

    private static final String DIRECTORY_LOG = "log";
    public static final String getLogFile(){
        return new File(APP_CACHE_DIR,DIRECTORY_LOG).getAbsolutePath();
    }
}

/*
 * Lazily created process-wide holder for the Application and the active BLEProtocolConfig. init
 * must run before getConfig or getLogPath are used; DataSender reads getConfig().sendInterval on
 * its poll thread, which throws a NullPointerException if init never ran. When a log directory is
 * configured, init also creates it and sets three fixed log file names.
 */
package com.tools.sdk.config;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;

/**
 * 用于初始化配置文件
 */
public class BLEProtocolUtil {

    public final String logDirName = "log";

    public static BLEProtocolUtil instance;

    public BLEProtocolConfig config;

    // 异常文件
    public String errorFileName;

    // 响应文件
    public String responseFileName;

    // 中文内容
    public String zhResponseFileName;


    public static BLEProtocolUtil getInstance() {

        // Double-checked creation: the unlocked check skips synchronization once the instance
        // exists, and the locked check stops two threads from each creating one.
        if (instance == null) {

            synchronized (BLEProtocolUtil.class) {
                if (instance == null) {
                    instance = new BLEProtocolUtil();
                }
            }

        }

        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public Application application;


    public void init(Application application, BLEProtocolConfig config) {
        // A null config is replaced by an all-default build, so config is non-null after init.
        if (config == null) {
            this.config = new BLEProtocolConfig.Builder().build();
        } else {
            this.config = config;
        }
        this.application = application;
        // When logDir is null or empty, no folder is made and the three file name fields stay
        // null.
        if (!TextUtils.isEmpty(this.config.logDir)) {
            File dir = new File(getLogPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            responseFileName = "sdk-ble-response.txt";
            errorFileName = "sdk-error.txt";
            zhResponseFileName = "sdk-zh-ble-response.txt";
        }
    }

    public BLEProtocolConfig getConfig() {
        return config;
    }

    public final String getLogPath() {
        // For logDir "base" this returns "base/log/" on a system with '/' as the separator; it
        // needs init to have set config first.
        return config.logDir + File.separator + logDirName + File.separator;
    }
}

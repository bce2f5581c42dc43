package com.valneza.rondourphone.monitor;

import android.app.Application;

import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.TimeUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps a day's log of background events in the log directory (AppConstant.getLogFile()).
 */
public class LogMonitor {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(LogMonitor.class);
    private static Application sApplication;

    /**
     * Call after the cache directories exist; until then logPrint only logs.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static synchronized void logPrint(String message) {
        logger.d(message);
        if (sApplication == null) {
            return;
        }
        File file = new File(AppConstant.getLogFile(), "monitor_" + TimeUtil.formatNow("yyyyMMdd") + ".txt");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(TimeUtil.getCurrentDateTime() + " " + message + "\n");
        } catch (IOException e) {
            logger.e("写日志失败", e);
        }
    }
}

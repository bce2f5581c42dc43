/*
 * In debug builds, turns on StrictMode VM checks that log file-URI exposure, leaked activities,
 * closables and SQLite objects, and starts Stetho. In every build it then reports success.
 */
package com.valneza.rondourphone.task.impl;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.valneza.rondourphone.task.base.BaseTask;
import com.valneza.rondourphone.util.BuildModelUtil;
import com.facebook.stetho.Stetho;

/**
 * @Description:  开启调试任务
 */
public class DebugTask extends BaseTask {

    @Override
    public void doWork(Application application) {
        super.doWork(application);
        if (BuildModelUtil.isDebug()) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure()
                   .detectActivityLeaks()
                   .detectLeakedClosableObjects()
                   .detectLeakedSqlLiteObjects()
                   .penaltyLog();
            // detectUnsafeIntentLaunch exists only from API 31 (S), so calling it on older devices
            // would throw NoSuchMethodError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.detectUnsafeIntentLaunch();
            }

            StrictMode.setVmPolicy(builder.build());
            //初始化调试助手
            Stetho.initializeWithDefaults(application);
        }
        mCallback.onWorkerFinish(this);
    }
}

/*
 * Shared lifecycle callbacks for the app. ApplicationLifeCycleCallBack counts started and stopped
 * activities to push a foreground or background flag into BackgroundManager, and starts
 * KeepAliveService when MainActivity starts. Its service intent doubles as the record of whether
 * that service was launched, so startService and isForegroundServiceStart read the same field.
 * BackgroundCallBack takes no action on state changes.
 */
package com.valneza.rondourphone.task.constans;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.service.BackgroundManager;
import com.valneza.rondourphone.service.KeepAliveService;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.LogUtil;

/**
 * 回调任务类
 */
public class CallBackTaskImpl {

    public static final BackgroundCallBack BACKGROUND_CALL_BACK = new BackgroundCallBack();
    /**
     * One static instance, so its counters add up across all activities it is told about.
     */
    public static final ApplicationLifeCycleCallBack APPLICATION_LIFE_CYCLE_CALL_BACK = new ApplicationLifeCycleCallBack();
    public static class BackgroundCallBack implements BackgroundManager.CallBack {
        private long lastBackgroundTime;
        @Override
        public void onStateChanged(boolean isBackground) {
        }
    }

    public static class ApplicationLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

        private LogUtil.Logger logger = LogUtil.Logger.getLogger(ApplicationLifeCycleCallBack.class);
        /**
         * Activities between onStart and onStop; zero or less means background.
         */
        private int mBackgroundCount;
        private int liveCount;
        private Intent mForegroundServiceIntent, mWorkServiceIntent;

        public boolean isForegroundServiceStart() {
            return mForegroundServiceIntent != null;
        }


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            liveCount++;
            logger.i(activity.getClass().getSimpleName() + "onActivityCreated, liveCount = " + liveCount);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The count is raised before the check, so starting from 0 gives 1 and the background
            // flag becomes false.
            logger.i(activity.getClass().getSimpleName(), "onActivityStarted");

            //是否在前后台
            BackgroundManager.setBackgroundState(++mBackgroundCount <= 0);
            logger.i("Started是否在后台？" + BackgroundManager.isBackground());

            // Only MainActivity launches the service, and only while no intent is held.
            if (activity instanceof MainActivity) {
                if (!isForegroundServiceStart()) {
                    startService(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logger.i(activity.getClass().getSimpleName() + "onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.i(activity.getClass().getSimpleName() + "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count drops before the check: the last visible activity stopping takes it from 1
            // to 0 and sets background; since a new activity starts before the old one stops,
            // switching screens keeps it above zero.
            logger.i(activity.getClass().getSimpleName() + "onActivityStopped");
            //是否在前后台
            BackgroundManager.setBackgroundState(--mBackgroundCount <= 0);
            logger.i("Stopped是否在后台？" + BackgroundManager.isBackground());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logger.i(activity.getClass().getSimpleName() + "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            liveCount--;
            logger.i(activity.getClass().getSimpleName() + "onActivityDestroyed,liveCount = " + liveCount);
        }

        /**
         * 启动服务
         */
        public void startService(Context context) {
            // The intent is kept after a launch, so later calls skip straight to the log.
            if (mForegroundServiceIntent == null) {
                mForegroundServiceIntent = new Intent(context, KeepAliveService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 34 and above nothing starts and the intent is cleared, so
                    // isForegroundServiceStart stays false and each later MainActivity start
                    // returns here without logging.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        mForegroundServiceIntent = null;
                        return;
                    }
                    // On API 26 to 33 the launch uses startForegroundService on the application
                    // instance rather than the passed context.
                    MyApp.getInstance().startForegroundService(mForegroundServiceIntent);
                } else {
                    context.startService(mForegroundServiceIntent);
                }
            }
            logger.d("启动服务");
        }

        private void changeAppLanguage(Activity activity) {
        }
    }
}

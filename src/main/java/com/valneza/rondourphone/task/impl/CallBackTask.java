/*
 * Installs app-wide hooks at startup: undeliverable RxJava errors go to the debug log, and the
 * background-state callback, activity lifecycle callbacks and action controller binding are
 * registered. It then reports success in the same doWork call.
 */
package com.valneza.rondourphone.task.impl;

import android.app.Application;

import com.valneza.rondourphone.service.BackgroundManager;
import com.valneza.rondourphone.service.observer.impl.ActionController;
import com.valneza.rondourphone.task.base.BaseTask;
import com.valneza.rondourphone.task.constans.CallBackTaskImpl;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.Utils;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * @Description:  状态回调任务
 */
public class CallBackTask extends BaseTask {

    @Override
    public void doWork(Application application) {
        super.doWork(application);
        //异常捕获
        RxJavaPlugins.setErrorHandler(throwable -> LogUtil.d("RXJAVA" + ":" + Utils.printThrowable(throwable)));
        BackgroundManager.setCallBack(CallBackTaskImpl.BACKGROUND_CALL_BACK);
        application.registerActivityLifecycleCallbacks(CallBackTaskImpl.APPLICATION_LIFE_CYCLE_CALL_BACK);
        ActionController.getInstance().onBind(application);
        // Reported right away, so the manager removes this task while start is still looping over
        // its copy of the task list.
        mCallback.onWorkerFinish(this);
    }
}

/*
 * Contract for a task run with the Application, exposing progress flags, a result callback and a
 * failure count checked against a limit.
 */
package com.valneza.rondourphone.task.imp;

import android.app.Application;

/**
 * 任务基类
 */
public interface ITask {
    void doWork(Application application);

    boolean isStarted();

    boolean isFinished();

    void setCallBack(ICallBack callBack);

    void handleFailed();

    /**
     * 是否超过最大失败次数
     */
    boolean isMaxFailed();
}

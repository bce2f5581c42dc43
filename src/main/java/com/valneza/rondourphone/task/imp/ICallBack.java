/*
 * Receives a task's outcome: one method for failure, one for completion.
 */
package com.valneza.rondourphone.task.imp;

/**
 * 任务结果回调
 */
public interface ICallBack {
    void onWorkerFailed(ITask task);

    void onWorkerFinish(ITask task);
}

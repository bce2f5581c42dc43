/*
 * Base task state: doWork runs at most once per instance, guarded by the started and finished
 * flags, and failures are counted against a limit that isMaxFailed checks.
 */
package com.valneza.rondourphone.task.base;

import android.app.Application;

import com.valneza.rondourphone.task.imp.ICallBack;
import com.valneza.rondourphone.task.imp.ITask;
import com.valneza.rondourphone.task.manager.TaskManager;
import com.valneza.rondourphone.util.LogUtil;

public class BaseTask implements ITask {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(TaskManager.class);
    protected boolean isStarted = false;
    protected boolean isFinished = false;
    protected ICallBack mCallback;
    protected int mFailedCount = 0;

    @Override
    public void doWork(Application application) {
        // Repeat calls return here; an overriding doWork gets this guard only by calling
        // super.doWork.
        if (isStarted || isFinished) {
            return;
        }
        isStarted = true;

    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public void setCallBack(ICallBack callBack) {
        mCallback = callBack;
    }

    @Override
    public void handleFailed() {
        mFailedCount++;
    }

    @Override
    public boolean isMaxFailed() {
        return mFailedCount >= getMaxFailedCount();
    }

    /**
     * With a limit of 2, two handleFailed calls make isMaxFailed true.
     */
    public int getMaxFailedCount() {
        return 2;
    }

}

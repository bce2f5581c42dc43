/*
 * Singleton that runs the app's startup tasks and tracks which ones are still pending. start fills
 * the pending list with four tasks and calls doWork on each in turn. Tasks report back through
 * onWorkerFinish or onWorkerFailed, which either remove them or retry them on a new thread after
 * 300 ms. When the list is empty, the registered CallBack is told startup is done; whenever a task
 * leaves the list while the activity stack is empty, a Bluetooth reconnect is attempted 4 seconds
 * later.
 */
package com.valneza.rondourphone.task.manager;

import android.app.Application;

import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.task.imp.ICallBack;
import com.valneza.rondourphone.task.imp.ITask;
import com.valneza.rondourphone.task.impl.CallBackTask;
import com.valneza.rondourphone.task.impl.ConfigTask;
import com.valneza.rondourphone.task.impl.DebugTask;
import com.valneza.rondourphone.task.impl.ThreadTask;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.TimeUtil;
import com.valneza.rondourphone.util.permission.AppPermissionsManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TaskManager implements ICallBack {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(TaskManager.class);
    /**
     * Changed only through setInit; start reads it to skip the whole run.
     */
    protected boolean isInit = false;
    private CallBack mCallBack;
    private List<ITask> mTaskList = new ArrayList<>();
    /**
     * Set by start and reused for retries and for the permission check.
     */
    Application mContext;

    private TaskManager() {
    }

    private void doWork(ITask worker) {
        doWork(worker, 0L);
    }

    /**
     * A positive delay waits on a timer; otherwise just(1) completes at once. In both cases doWork
     * runs in doOnComplete on a new thread, so a retry after 300 ms does not run on the caller's
     * thread.
     */
    private void doWork(ITask worker, long delayed) {
        Observable timer;
        if (delayed > 0L) {
            timer = Observable.timer(delayed, TimeUnit.MILLISECONDS);
        } else {
            timer = Observable.just(Integer.valueOf(1));
        }
        timer.observeOn(Schedulers.newThread()).doOnComplete(() -> {
                 worker.doWork(mContext);
             })
             .subscribe();
    }

    public static TaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void performFinished() {
        // The callback fires only when no task is pending.
        if (mTaskList.isEmpty() && mCallBack != null) {
            mCallBack.onTaskFinished();
        }
        if (ActivityStack.getInstance().size() == 0) {
            CommonUtil.postDelayed(() -> {
                // The reconnect happens only when the permission check returns an empty result.
                if (AppPermissionsManager.isBluetoothConnectPermissionValid(mContext).isEmpty()) {
                    BtManager.getInstance().reconnectDevice();
                }
            }, 4000L);
        }
    }

    public synchronized ITask add(ITask task) {
        // Tasks that are equal by equals are ignored, so the same task is never queued twice.
        if (!mTaskList.contains(task)) {
            mTaskList.add(task);
        }
        return task;
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public synchronized boolean isEmpty() {
        return mTaskList.isEmpty();
    }

    public boolean isInit() {
        return isInit;
    }

    @Override
    public synchronized void onWorkerFailed(ITask worker) {
        logger.d("任务执行失败:" + worker.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));
        // Retries after handleFailed until isMaxFailed is true; the task is then dropped as if
        // finished, so startup still completes.
        if (!worker.isMaxFailed()) {
            worker.handleFailed();
            doWork(worker, 300L);
        } else {
            mTaskList.remove(worker);
            performFinished();
        }
    }

    @Override
    public synchronized void onWorkerFinish(ITask worker) {
        logger.d("任务执行成功:" + worker.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));
        mTaskList.remove(worker);
        performFinished();
    }

    public synchronized ITask remove(ITask task) {
        mTaskList.remove(task);
        return task;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public void start(Application application) {
        // Once setInit(true) has been called, start only notifies the callback.
        if (isInit) {
            if (mCallBack != null) {
                mCallBack.onTaskFinished();
            }
            return;
        }
        mContext = application;
        List<ITask> temp = new ArrayList<>();
        synchronized (this) {
            mTaskList.add(new ThreadTask());
            mTaskList.add(new CallBackTask());
            mTaskList.add(new ConfigTask());
            mTaskList.add(new DebugTask());
            // 在副本上遍历，任务完成时会从 mTaskList 中移除
            for (ITask i : mTaskList) {
                temp.add(i);
            }
        }
        for (ITask i : temp) {
            // The callback must be set before doWork, because tasks call mCallback inside doWork.
            i.setCallBack(this);
            logger.d("开始执行:" + i.getClass().getSimpleName() + "  时间:" + TimeUtil.formatTime(new Date()));
            i.doWork(mContext);
        }
    }

    public interface CallBack {
        void onTaskFinished();
    }

    public static final class SingletonHolder {
        /**
         * Created once by the JVM, when the first getInstance call loads this holder class.
         */
        private static final TaskManager INSTANCE = new TaskManager();

        private SingletonHolder() {
        }
    }
}

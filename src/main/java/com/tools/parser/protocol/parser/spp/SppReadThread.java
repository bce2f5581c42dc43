/*
 * Polling thread that calls CallBack.readData in a loop, without sleeping, until cancel sets
 * stopped and drops the callback.
 */
package com.tools.parser.protocol.parser.spp;

import androidx.annotation.NonNull;

/**
 * SPP 读取线程
 */
public class SppReadThread extends Thread {



    public volatile boolean stopped;
    public CallBack callBack;



    /**
     * 构造方法
     */
    public SppReadThread(@NonNull CallBack callBack) {
        this.callBack = callBack;
        stopped = false;
    }



    /**
     * 停止读取线程
     */
    public void cancel() {
        stopped = true;
        callBack = null;
    }

    /**
     * 执行相关任务
     */
    @Override
    public void run() {
        super.run();
        while (!stopped) {
            // Copying the callback to a local keeps a concurrent cancel from nulling it between
            // the check and the call.
            CallBack callBack = this.callBack;
            if (callBack == null) {
                break;
            }
            callBack.readData();
        }
    }

    /**
     * 开启线程
     */
    @Override
    public synchronized void start() {
        super.start();
        if (stopped) throw new RuntimeException("已经取消过了!");
    }


    public interface CallBack {
        // 读取数据
        void readData();
    }

}

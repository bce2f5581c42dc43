/*
 * Calls a callback over and over in a tight loop on its own thread until cancel sets stopped and
 * clears the callback; start throws if cancel already ran.
 */
package com.tools.sdk.bluetooth.connect.impl.spp;

import androidx.annotation.NonNull;

public class SppReadThread extends Thread {

    public volatile CallBack callBack;
    public volatile boolean stopped;

    public interface CallBack {
        void onReadData();
    }

    public SppReadThread(@NonNull CallBack callBack) {
        super();
        this.callBack = callBack;
        stopped = false;
    }

    public void cancel() {
        stopped = true;
        callBack = null;
    }

    @Override
    public void run() {
        super.run();
        while (!stopped && callBack != null) {
            // Copied to a local because cancel may null the field between the loop check and the
            // call.
            final CallBack call = callBack;
            if (call != null) {
                call.onReadData();
            }
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        if (stopped) {
            throw new RuntimeException("已经取消过了!");
        }
    }
}

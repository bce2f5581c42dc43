/*
 * Keeps an in-call flag that blocks ordinary notification forwarding. Setting it starts a timer
 * that clears it after 30 seconds, and clearing it cancels the timer, so a call whose end is never
 * reported stops blocking after 30 seconds.
 */
package com.valneza.rondourphone.service.observer.delegate;

import com.valneza.rondourphone.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MessageHandler {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(MessageHandler.class);

    private TimerTask task;
    private Timer timer;

    private void startTimer() {
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                synchronized (MessageHandler.this) {
                    // A task replaced by a later startTimer call may still fire; this identity
                    // check under the monitor stops it from clearing the newer flag.
                    if (task != this) {
                        return;
                    }
                    isPhoneHandling = false;
                    stopTimer();
                }
            }
        };
        // Scheduled as a repeating task, but the first run calls stopTimer, so it fires once.
        timer.schedule(task, 30000L, 30000L);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task = null;
        }
    }


    private boolean isPhoneHandling = false;//是否正在电话中

    public boolean isPhoneHandling() {
        return isPhoneHandling;
    }

    public synchronized void postPhoneHandling() {
        isPhoneHandling = true;
        startTimer();
        logger.d("正在打电话中.....");
    }

    public synchronized void removePhoneHandling() {
        isPhoneHandling = false;
        logger.d("没有打电话啦.....");
        stopTimer();
    }

    /**
     * Sets the flag without starting or cancelling the timer.
     */
    public void setPhoneHandling(boolean phoneHandling) {
        isPhoneHandling = phoneHandling;
    }
}

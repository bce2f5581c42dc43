/*
 * Feeds commands one at a time to a subclass's transmit method. sendCmd checks canSend, queues the
 * command in a DataProvider, and starts a poll thread if none is running. The thread waits while a
 * send is pending or isBusy is true, takes the next command, sleeps for the configured send
 * interval, checks canSend again and posts the command to a main-looper handler. The handler calls
 * transmit and clears sendPending, so the next command is taken only after the previous one has
 * been transmitted. After three empty two-second polls in a row the thread stops, and the next
 * sendCmd starts a new one.
 */
package com.tools.sdk.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

/**
 * 指令发送器
 */
public abstract class DataSender {
    private IProvider<BaseCmd> provider;

    public PollThread pollThread;

    private LogUtil.Logger logger = LogUtil.Logger.forClass(DataProvider.class);

    /**
     * Counts consecutive null takes; it is raised by the poll thread and reset by sendCmd while
     * holding this DataSender's lock.
     */
    private int emptyPollCount = 0;

    private final int maxEmptyPolls = 3;

    public DataSender() {
        provider = new DataProvider();
    }

    /**
     * 发送指令
     */
    public void sendCmd(BaseCmd cmd) {
        sendCmd(cmd, false);
    }

    /**
     * When first is true the command goes to the front of the queue and is taken next.
     */
    public void sendCmd(BaseCmd cmd, boolean first) {
        // 判断能否发送
        if (!canSend(cmd)) {
            return;
        }

        if (!provider.addCmd(cmd, first)) {

            return;
        }

        // 线程未运行时才启动
        synchronized (this) {
            emptyPollCount = 0;
            if (!isThreadRunning()) {
                startThread();

            }
        }
    }

    public abstract void transmit(BaseCmd cmd, IProvider<BaseCmd> provider);

    /**
     * The interrupt wakes the thread from a blocking take or sleep so it sees the stop flag
     * without waiting out the timeout; pending commands are then discarded.
     */
    public void stop() {
        if (pollThread != null) {
            pollThread.requestStop();
            pollThread.interrupt();
            pollThread = null;
        }
        provider.clearCmd();
    }

    public boolean isThreadRunning() {
        return pollThread != null && !pollThread.stopped;
    }

    public abstract boolean canSend(BaseCmd cmd);

    public abstract boolean isBusy();


    /**
     * Set on the poll thread before posting and cleared on the main thread after transmit, so at
     * most one command is between take and transmit at any moment.
     */
    private volatile boolean sendPending = false;

    public class PollThread extends Thread {

        private volatile boolean stopped = false;

        private void requestStop() {
            stopped = true;
        }

        public void run() {
            super.run();
            while (!stopped) {
                try {
                    // While a send is pending or the subclass reports busy, the loop checks again
                    // every 5 ms without taking a command.
                    if (sendPending || isBusy()) {

                        // 正在发送或忙碌时，睡眠一小段时间
                        Thread.sleep(5);

                        continue;

                    }
                    BaseCmd cmd = provider.take();
                    // A stop can arrive during the two-second wait, so the flag is checked again
                    // before the command is used.
                    if (stopped) {
                        break;
                    }
                    if (cmd == null) {
                        // 连续多次取不到指令，退出循环
                        synchronized (DataSender.this) {
                            emptyPollCount++;

                            // With the two-second take timeout, three empty polls mean about six
                            // idle seconds before the thread exits.
                            if (emptyPollCount >= maxEmptyPolls) {
                                requestStop();

                                break;

                            }
                        }
                        continue;

                    }

                    // 只有在取到指令的情况下才会重置为零

                    emptyPollCount = 0;

                    // A value of 0 or less sends with no delay; for example, 100 makes every
                    // command wait 100 ms after it is taken.
                    long interval = BLEProtocolUtil.getInstance().getConfig().sendInterval;
                    logger.debug("等待时间" + interval);

                    if (interval > 0) {
                        sleep(interval);
                    }

                    // A command that fails this second check is dropped, not requeued.
                    if (canSend(cmd)) {
                        logger.debug("添加数据", ByteDataConvertUtil.bytesToHexWithSpaces(cmd.getData()));


                        sendPending = true;

                        Message msg = handler.obtainMessage();
                        msg.obj = cmd;
                        handler.sendMessage(msg);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Bound to the main looper, so transmit always runs on the main thread and not on the poll
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseCmd cmd = (BaseCmd) msg.obj;
            transmit(cmd, provider);
            sendPending = false;
        }
    };

    /**
     * A Thread object can be started only once, so a new PollThread is created whenever the
     * previous one has stopped; calling this while a thread is live throws.
     */
    public final void startThread() {
        if (pollThread != null && !pollThread.stopped) {
            throw new IllegalStateException("thread" + pollThread.toString() + "  has started");

        }

        if (pollThread == null || pollThread.stopped) {

            pollThread = new PollThread();
        }
        pollThread.start();
    }
}

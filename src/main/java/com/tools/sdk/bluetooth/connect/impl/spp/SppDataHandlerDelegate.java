/*
 * Runs commands one at a time over an SppDelegate through a DataSender queue. The queue is given
 * canSend, tied to the attached delegate's connection, and isBusy, tied to cmdRunning, so canSend
 * stays false until attachDelegate is called. executeCmd sets cmdRunning, arms a main-looper
 * timeout and the command's own timeout runnable, then writes the bytes. onDataReceived passes
 * incoming data to the receiver and clears cmdRunning and the timeout, so isBusy reports false
 * again. A Started or Failed connection state stops the sender and drops the receiver.
 */
package com.tools.sdk.bluetooth.connect.impl.spp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.sdk.bluetooth.connect.biz.DataReceiverCallBack;
import com.tools.sdk.bluetooth.connect.biz.SppDataHandlerCallBack;
import com.tools.sdk.bluetooth.connect.biz.SppDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.State;
import com.tools.sdk.config.BLEProtocolConfig;
import com.tools.sdk.config.BLEProtocolUtil;
import com.tools.sdk.config.CmdFailListener;
import com.tools.sdk.queue.DataSender;
import com.tools.sdk.queue.IProvider;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

@SuppressLint("MissingPermission")
public class SppDataHandlerDelegate implements SppDataHandlerCallBack {
    public static final LogUtil.Logger logger = new LogUtil.Logger(SppDataHandlerDelegate.class);
    public final Object lock = new Object();
    /**
     * Busy flag read by the queue through isBusy; set by executeCmd and cleared by any received
     * data, the timeout message, a write failure or an empty command.
     */
    public volatile boolean cmdRunning = false;
    public final Handler timeoutHandler;
    public DataReceiverCallBack receiver;
    public SppDelegate sppDelegate;
    public State state;
    public DataSender dataSender;
    public BaseCmd currentCmd;

    public SppDataHandlerDelegate() {
        this.state = State.Failed;
        // Runs on the main looper. For example, with a config timeout of 3000, a command that gets
        // no reply frees the queue 3000 ms after its write starts.
        this.timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
               cmdRunning = false;
            }
        };
        this.dataSender = new DataSender() {
            @Override
            public void transmit(BaseCmd cmd, IProvider<BaseCmd> provider) {
                executeCmd(cmd);
            }

            @Override
            public boolean canSend(BaseCmd data) {
                return isConnected();
            }

            @Override
            public boolean isBusy() {
                return cmdRunning;
            }
        };
    }

    @Override
    public void release() {
        // Because receiver is nulled here, setDataReceiver must be called again after every
        // release.
        dataSender.stop();
        this.receiver = null;
    }

    @Override
    public void send(BaseCmd data) {
        dataSender.sendCmd(data);
    }

    @Override
    public void send(byte[] data) {
        // Raw bytes are wrapped in a BaseCmd that overrides only getData, so they queue like any
        // other command.
        dataSender.sendCmd(new BaseCmd() {
            @Override
            public byte[] getData() {
                return data;
            }
        });
    }

    @Override
    public void setDataReceiver(DataReceiverCallBack receiver) {
        this.receiver = receiver;
    }

    public void onWriteSuccess(byte[] data) {
        logger.debug("spp写入数据成功:" + ByteDataConvertUtil.bytesToHexWithSpaces(data));
    }

    @Override
    public void clearCmd() {
        dataSender.stop();
    }

    public void onWriteFailed(byte[] data) {
        logger.debug("spp写入数据失败:" + ByteDataConvertUtil.bytesToHexWithSpaces(data));
    }

    public final boolean isConnected() {
        return sppDelegate != null && sppDelegate.isConnected();
    }

    public final boolean writeData(byte[] bytes) {
        try {
            // true only means a delegate was present: SppConnectDelegate.sendData catches its own
            // IOException and reports nothing back to this method.
            if (sppDelegate != null) {
                this.sppDelegate.sendData(bytes);
                return true;
            }
            return false;
        } catch (Exception e) {
            logger.debug("写入数据失败");
        }
        return false;
    }

    public void attachDelegate(SppDelegate delegate) {
        this.sppDelegate = delegate;
        // Starts the delegate's read thread so incoming bytes begin to be polled.
        this.sppDelegate.startHeartbeat();

        logger.debug("spp连接成功成功:" + sppDelegate);
    }

    public final void executeCmd(BaseCmd cmd) {
        // A null command or one with empty data clears the busy flag so isBusy does not stay true
        // with nothing in flight.
        if (cmd == null || cmd.getData().length == 0) {
            logger.debug("队列数据为空 103行");
            cmdRunning = false;
            return;
        }
        logger.debug("开始执行cmd:" + cmd.getDesc());
        cmdRunning = true;

        // Two timers run per command: the shared timeoutHandler message after the config timeout,
        // and the command's own timeout runnable after its duration, if it has one.
        final long minDelay = BLEProtocolUtil.getInstance().getConfig().timeout;
        byte[] data = cmd.getData();

        currentCmd = cmd;
        timeoutHandler.sendMessageDelayed(Message.obtain(), minDelay);
        if (cmd.getTimeoutRunnable() != null) {
            HandlerUtil.postDelayed(cmd.getTimeoutRunnable(), cmd.getDuration());
        }
        if (writeData(data)) {

            logger.debug("写入数据成功:" + ByteDataConvertUtil.bytesToHexWithSpaces(data));
            logger.debug("写入数据成功,数据长度:" + data.length);
        } else {
            logger.error("写入数据失败:" + ByteDataConvertUtil.bytesToHexWithSpaces(data));
            // removeCallbacksAndMessages(null) drops every pending timeout message, not only the
            // one posted for this command.
            timeoutHandler.removeCallbacksAndMessages(null);
            if (cmd.getTimeoutRunnable() != null) {
                HandlerUtil.removeCallbacks(cmd.getTimeoutRunnable());
            }
            cmdRunning = false;
            BLEProtocolConfig config = BLEProtocolUtil.getInstance().getConfig();
            // The fail listener is told only while the link is still up; when not connected the
            // failure is just logged.
            if (isConnected()) {
                CmdFailListener failListener = config.failListener;
                if (failListener != null) {
                    failListener.onCmdSendFailed(cmd);
                }
            }
        }
    }

    public static boolean isCmdResponse(BaseCmd cmd, byte[] response) {
        if (cmd == null || response == null) {
            return false;
        }
        if (response.length == 0) {
            return false;
        }
        return cmd.isResponseValue(response);
    }

    public void onDataReceived(byte[] value) {
        // Only a reply that the current command accepts through isResponseValue cancels that
        // command's own timeout runnable.
        if (isCmdResponse(currentCmd, value)) {
            if (currentCmd.getTimeoutRunnable() != null) {
                HandlerUtil.removeCallbacks(currentCmd.getTimeoutRunnable());
            }
        }
        // Any received data, matching or not, clears cmdRunning and the shared timeout, and the
        // catch does the same, so a throwing receiver still frees the queue.
        synchronized (lock) {
            try {
                logger.debug("收到数据:" + ByteDataConvertUtil.bytesToHexWithSpaces(value));
                if (receiver != null)
                    receiver.handle(value);
                cmdRunning = false;
                timeoutHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                logger.error("处理收到数据失败:" + e);
                cmdRunning = false;
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void onConnectingStateChanged(State state) {
        synchronized (this) {
            this.state = state;
            switch (state) {
                // Started and Failed both run release, which stops the sender and drops the
                // receiver.
                case Started:
                case Failed:
                    release();
                    break;
                default:
                    break;
            }
        }

    }
}

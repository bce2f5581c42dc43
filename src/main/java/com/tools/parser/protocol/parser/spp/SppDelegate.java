/*
 * Manages one RFCOMM (SPP) link to a Bluetooth device. connect2 opens the socket on a new thread
 * and reports success or failure through CallBack via HandlerUtil, and write sends bytes with
 * retries. A SppReadThread repeatedly calls readData, which drains the available bytes and hands
 * chunks of at least four bytes to EventParseHandler. The socket, streams, read thread and
 * buffered fragment are shared fields, and release tears them all down and clears the callback.
 * Read or write I/O failures call release and report onGroupCheck(100, 0, null) to the
 * OtaStatusListener.
 */
package com.tools.parser.protocol.parser.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.tools.base.callback.listener.OtaStatusListener;
import com.tools.parser.protocol.parser.EventParseHandler;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class SppDelegate implements SppReadThread.CallBack, ISppDelegate {

    public BluetoothSocket socket;
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(SppDelegate.class);

    // SPP 服务 UUID
    public static final UUID SPP_UUID = UUID.fromString("FE010000-1234-5678-ABCD-00805F9B34FB");
    public BluetoothDevice device;
    public InputStream inputStream;
    public OutputStream outputStream;
    public int writeRetryCount = 0;

    public SppReadThread readThread;

    public interface CallBack {
        void onConnected();

        void onConnectFailed();
    }

    public CallBack callBack;

    public SppDelegate(BluetoothDevice device, CallBack callBack) {
        this.device = device;
        this.callBack = callBack;
    }

    /**
     * 连接外围设备Socket
     */
    private void connectSocket() {
        //创建SPP连接
        try {
            // socket.connect() blocks until the link is up or fails, which is why this runs on the
            // worker thread started by connect2.
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // 连接SPP
            socket.connect();

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            if (inputStream != null && outputStream != null) {

                // The callback field is read inside the posted Runnable, so if release() nulls it
                // before the post runs, no onConnected is delivered.
                HandlerUtil.postWithDefaultDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onConnected();
                        }
                    }
                });
            }
        } catch (IOException e) {
            logger.debug("连接spp出错" + e.getMessage());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            // Clearing the socket makes isConnected() return false after a failed attempt.
            socket = null;
            HandlerUtil.postWithDefaultDelay(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onConnectFailed();
                    }
                }
            });
        }

    }

    /**
     * 往spp 写入数据流
     *
     * @param data 要写入的数据
     */
    @Override
    @SuppressLint("SuspiciousIndentation")
    public void write(byte[] data) {
        // Up to three attempts with 30 ms pauses. Failures at counts 0 and 1 are logged and
        // retried, and the one at count 2 releases the link and reports the failure, so a
        // persistent error costs three writes and 60 ms of sleep. The counter is a shared field
        // that is reset on each call.
        writeRetryCount = 0;
        if (outputStream == null) return;
        while (writeRetryCount < 3) {
            try {
                if (outputStream != null) {
                    outputStream.write(data);
                    logger.debug("开始写入spp数据长度：" + data.length);
                }

                return;
            } catch (IOException e) {

                if (writeRetryCount < 2) {
                    logger.debug("写入spp数据出错 重试 错误信息:" + e.getMessage());
                } else {
                    logger.debug("写入spp数据出错 断开连接 错误信息:" + e.getMessage());
                    release();
                    EventParseHandler.getInstance().getCallbackManager().getListener(OtaStatusListener.class).onGroupCheck(100, 0, null);
                    return;
                }
            }


            if (writeRetryCount < 3) {
                try {
                    Thread.sleep(30);  // 暂停当前线程30毫秒
                } catch (InterruptedException e) {
                    // An interrupt during the pause reaches the writing thread as an unchecked
                    // exception.
                    throw new RuntimeException(e);
                }
                writeRetryCount++;
            }

        }


    }

    /**
     * spp 是否连接 Socket
     *
     * @return socket 是否已连接
     */
    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * 关闭连接
     */
    public synchronized void closeConnection() {
        logger.debug("spp 断开连接");
        if (socket != null) {
            try {
                // All three closes share one try, so an exception from an earlier close skips the
                // later ones and is only logged.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream.flush();
                }
                if (socket != null && socket.isConnected()) {
                    socket.close();
                }

            } catch (IOException e) {
                logger.debug("关闭spp连接出错" + e.getMessage());
            }
        }
    }

    @Override
    public void startReadThread() {
        logger.debug("spp 开启读取线程");
        // A Thread cannot be restarted, so any previous reader is cancelled and a fresh one is
        // created, keeping one polling loop per delegate.
        if (readThread != null) {
            readThread.cancel();
            readThread = null;
        }
        readThread = new SppReadThread(this);
        readThread.start();
    }

    @Override
    public boolean connect2() {
        logger.debug("spp 开始连接");
        // Returns true as soon as the worker starts; the real outcome arrives later through
        // onConnected or onConnectFailed.
        new Thread(this::connectSocket).start();
        return true;
    }

    /**
     * Holds a read of fewer than four bytes until the next non-null read, which gets it prepended.
     */
    private byte[] pendingBytes;

    @Override
    public void readData() {
        // Example: a 2-byte read is stored, then a following 10-byte read merges to 12 bytes and
        // is dispatched. A null read leaves the fragment waiting.
        byte[] data = this.readAvailableBytes();
        if (data != null && pendingBytes != null) {
            byte[] merged = new byte[pendingBytes.length + data.length];
            System.arraycopy(pendingBytes, 0, merged, 0, pendingBytes.length);
            System.arraycopy(data, 0, merged, pendingBytes.length, data.length);
            data = merged;
            pendingBytes = null;
        }
        if (data != null && data.length >= 4) {
            EventParseHandler.getInstance().dispatchOtaPacket(data);
        } else if (data != null) {
            pendingBytes = data;
        }
    }

    public byte[] readAvailableBytes() {
        if (inputStream == null) return null;
        try {
            // available() does not block, so with no bytes waiting this returns null at once and
            // the read thread polls again.
            int availableBytes = inputStream.available();
            if (availableBytes > 0) {
                byte[] bytes = new byte[availableBytes];
                inputStream.read(bytes);
                logger.debug("读取spp数据" + ByteDataConvertUtil.bytesToHexWithSpaces(bytes));
                return bytes;
            }
        } catch (IOException e) {
            release();
            EventParseHandler.getInstance().getCallbackManager().getListener(OtaStatusListener.class).onGroupCheck(100, 0, null);
            logger.debug("读取spp数据出错" + e.getMessage());
        }
        return null;
    }

    @Override
    public void release() {
        if (readThread != null) {
            readThread.cancel();
            readThread = null;
        }
        closeConnection();


        // With the streams nulled, later write and readAvailableBytes calls return early. The
        // nulled callBack also silences connect callbacks that were already posted.
        socket = null;
        inputStream = null;
        outputStream = null;
        callBack = null;
        pendingBytes = null;


    }
}

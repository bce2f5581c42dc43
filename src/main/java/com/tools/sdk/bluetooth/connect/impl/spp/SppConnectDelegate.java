/*
 * Maintains one classic Bluetooth RFCOMM connection to a single remote address and reports each
 * step to an SppConnectStatusCallBack. setAddress validates the address, moves the state through
 * Started and Connecting, and hands the blocking socket connect to a new thread running
 * connectSocket. connectSocket then publishes the socket and its streams and sets Connected. After
 * that, startHeartbeat starts an SppReadThread that keeps calling onReadData, which drains
 * whatever bytes are waiting and forwards them to the callback. Every state change goes through
 * setState, and any move to Failed runs release, which closes the streams and socket and stops the
 * read thread.
 */
package com.tools.sdk.bluetooth.connect.impl.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.tools.sdk.bluetooth.connect.biz.SppConnectStatusCallBack;
import com.tools.sdk.bluetooth.connect.biz.SppDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.BleConnectUtils;
import com.tools.sdk.bluetooth.connect.impl.ble.Reason;
import com.tools.sdk.bluetooth.connect.impl.ble.State;
import com.tools.util.BluetoothUtil;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class SppConnectDelegate implements SppReadThread.CallBack, SppDelegate {
    public static final LogUtil.Logger logger = new LogUtil.Logger(SppConnectDelegate.class);
    public final UUID sppUuid = UUID.fromString("00001101-0000-1100-8080-00805F9B34FB");
    /**
     * Starts as Failed; disconnect and the write, read and connect error paths all set it back to
     * Failed.
     */
    public State state;
    public String address;
    public BluetoothDevice device;

    public SppConnectStatusCallBack callBack;
    /**
     * Socket of the current attempt; connectSocket compares its own local socket against this
     * field to tell whether release or a newer attempt replaced it.
     */
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public SppReadThread readThread;

    public SppConnectDelegate(SppConnectStatusCallBack callBack){
        this.callBack = callBack;
        this.state = State.Failed;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void sendData(byte[] data) {
        logger.debug("开始写入spp数据长度：",data.length);
        // Without an open stream the data is dropped and no callback fires.
        if (outputStream != null) {
            try {
                outputStream.write(data);
                logger.debug("spp写入数据成功:"+ ByteDataConvertUtil.bytesToHexWithSpaces(data));
                callBack.onDataSent(data);
            } catch (IOException e) {
                // Failed also runs release, so later writes find outputStream null and are
                // skipped.
                setState(State.Failed);
                logger.debug("spp写入数据失败:"+ ByteDataConvertUtil.bytesToHexWithSpaces(data));
                callBack.onDataReceived(data);
            }
        }
    }

    @Override
    public synchronized void setAddress(String address) {
        logger.info("准备连接的蓝牙地址 = " + address);
        // checkConnectable returns null when connecting is allowed; any non-null reason, including
        // ones that reach the default branch, ends here with exactly one onConnectNotAllowed call.
        Reason reason = BleConnectUtils.checkConnectable(address);
        if (reason != null){
            switch (reason){
                case RUN_ON_THREAD:
                    logger.error(" 拒绝连接：必须在主线程");
                    callBack.onConnectNotAllowed(Reason.RUN_ON_THREAD);
                    return;
                case ADDRESS_NOT_LEGAL:
                    logger.error(" 拒绝连接：非法的蓝牙地址");
                    callBack.onConnectNotAllowed(Reason.ADDRESS_NOT_LEGAL);
                    return;
                case BLE_CONNECT_PERMISSION_DENIED:
                    logger.error(""+ reason.getMessage());
                    callBack.onConnectNotAllowed(Reason.BLE_CONNECT_PERMISSION_DENIED);
                    return;
                default:
                    break;
            }
            callBack.onConnectNotAllowed(reason);
            return;
        }
        // Proceeds only when state.isAfter(Failed) is false; otherwise the request is logged and
        // dropped without any callback.
        if (this.state.isAfter(State.Failed)) {
            logger.error("当前连接状态:" + this.state.getMessage());
            return;
        }

        this.address = address;
        logger.info("开始连接 = " + address);
        callBack.startConnect(this.address);
        setState(State.Started);

        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);

        if (device == null){
            callBack.onConnectNotAllowed(Reason.BLE_DEVICE_NOT_FOUND);
            return;
        }
        setState(State.Connecting);

        // socket.connect blocks, so connectSocket runs on its own thread and setAddress returns
        // with the state at Connecting.
        new Thread(() -> connectSocket()).start();
    }

    @Override
    public synchronized void disconnect() {
        // Every branch ends in setState(Failed), which also calls release, so the streams are
        // closed even when the state was not Connected.
        if (!BluetoothUtil.isBluetoothAvailable()){
            setState(State.Failed);
            return;
        }
        if (state == State.Connected){
            closeConnection();
            setState(State.Failed);
            return;
        }
        setState(State.Failed);
    }

    @Override
    public int getConnectionState() {
        return 900;
    }

    @Override
    public void startHeartbeat() {
        logger.debug("spp 开启读取线程");
        // Cancelling the previous thread first keeps a single reader polling inputStream.
        if (readThread != null){
            readThread.cancel();
            readThread = null;
        }
        readThread = new SppReadThread(this);
        readThread.start();
    }

    @Override
    public void onReadData() {
        byte[] bytes = readAvailable();
        // readAvailable returns null when nothing is waiting, so idle polls produce no callback.
        if (bytes != null && bytes.length != 0){
            callBack.onDataRead(bytes);
        }
    }

    @Override
    public void connect() {
        // Reconnects to the last address passed to setAddress; before any address is set this does
        // nothing.
        if (TextUtils.isEmpty(address)){
            return;
        }
        setAddress(address);
    }

    @Override
    public boolean isConnected() {
        // Both the tracked state and the socket's own connection flag must agree before this
        // reports true.
        if (state == State.Connected){
            return socket!=null&&socket.isConnected();
        }
        return false;
    }
    /**
     * The input stream, output stream and socket are closed in that order inside one try, so an
     * IOException from an earlier close skips the later ones.
     */
    public synchronized void closeConnection() {
        logger.debug("spp 断开连接");
        if (socket != null) {
            try {
                if (inputStream != null){
                    inputStream.close();
                }
                if (outputStream != null){
                    outputStream.close();
                    outputStream.flush();
                }
                if (socket!=null){
                    socket.close();
                }
            } catch (IOException e) {
                logger.debug("关闭spp连接出错" + e.getMessage());
            }
        }
    }

    public final synchronized void setState(State state) {
        logger.debug("回调状态:" + state.getMessage());
        this.state = state;
        // release runs before the callback, so listeners reacting to Failed already see the
        // streams and read thread torn down.
        if (state == State.Failed) {
            release();
        }
        callBack.onConnectingStateChanged(state);
    }

    /**
     * 读取返回值
     */
    public byte[] readAvailable() {
        try {
            if (inputStream != null) {
                // available() keeps the read from blocking: with 5 bytes buffered a 5-byte array
                // is filled and returned, and with 0 bytes the method returns null and the read
                // thread simply polls again.
                int len = inputStream.available();
                if (len > 0) {
                    byte[] ret = new byte[len];
                    inputStream.read(ret);
                    return ret;
                }
            }
        } catch (IOException e) {
            // A read error fails the connection, and the release that follows cancels the read
            // thread.
            setState(State.Failed);
            logger.debug("读取spp数据出错:", e.getMessage());
        }
        return null;
    }
    @Override
    public void release() {
        closeConnection();
        if (readThread != null){
            readThread.cancel();
            readThread = null;
        }
        // Nulling the fields after closing makes sendData and readAvailable no-ops until a new
        // connection publishes fresh streams.
        socket = null;
        inputStream = null;
        outputStream = null;
    }

    private void connectSocket() {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(sppUuid);
            // If disconnect or a failure changed the state while the socket was being created, the
            // new socket is closed and this attempt ends.
            synchronized (this) {
                if (state != State.Connecting) {
                    socket.close();
                    return;
                }
                this.socket = socket;
            }
            socket.connect();
            synchronized (this) {
                // The second check also catches release having cleared this.socket, or a newer
                // attempt having replaced it, during the blocking connect.
                if (state != State.Connecting || this.socket != socket) {
                    socket.close();
                    return;
                }
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                if (inputStream == null || outputStream == null){
                    logger.debug("连接失败");
                    setState(State.Failed);
                    return;
                }
                logger.debug("连接成功");
                setState(State.Connected);
            }
        } catch (IOException e) {
            logger.debug("连接spp出错" + e.getMessage());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {

                }
            }
            synchronized (this) {
                // Only the attempt that is still current marks the connection Failed, so an error
                // from a stale attempt cannot tear down a newer one.
                if (state == State.Connecting && this.socket == socket) {
                    this.socket = null;
                    setState(State.Failed);
                }
            }
        }
    }
}

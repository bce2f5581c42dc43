/*
 * Holds the target device, the connection state and the scan state for BtClient as plain fields
 * with no locking of their own; BtClient synchronizes on the instance it owns.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

/**
 * <p>
 * 记录链接蓝牙对象的状态
 */
public class ClientStatus {

    /**
     * Scan states live in a separate field from connection states, so sharing the value 1 with
     * STATE_CONNECTING causes no clash; the initial 0 is neither scan state.
     */
    public static final int STATE_SCANING = 1;
    public static final int STATE_SCANED = 2;


    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;

    public static final int STATE_CONNECTED = 2;

    public static final int STATE_DISCONNECTING = 3;

    public static final int STATE_DISCONNECTED = 4;

    public BluetoothDevice device;

    public int scanState;

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public int state;

    public int getState() {
        return state;
    }

    public boolean isDisconnecting() {
        return state == STATE_DISCONNECTING;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Compares by address only; false when either device is null.
     */
    public boolean isSameDevice(BluetoothDevice di) {
        if(device==null||di==null){
            return false;
        }
        if (device.getAddress().equals(di.getAddress())) {
            return true;
        }
        return false;
    }

    public int getScanState() {
        return scanState;
    }
}

/*
 * Shared teardown hook; BluetoothConnection.release calls it on its handler, controller and
 * pusher.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface ReleaseCallBack {
    void release();
}

/*
 * Connect controller that also sends raw bytes and starts a heartbeat; SppConnection attaches it
 * when Connected.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface SppDelegate extends ConnectionCallBack {
    void startHeartbeat();

    void sendData(byte[] bytes);
}

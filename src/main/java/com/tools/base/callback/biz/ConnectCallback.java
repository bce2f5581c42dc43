/*
 * Four no-argument callbacks, one per stage of a connection attempt.
 */
package com.tools.base.callback.biz;

public interface ConnectCallback {
    void onConnectFailed();
    void onConnectStart();
    void onConnectSuccess();
    void onConnecting();
}

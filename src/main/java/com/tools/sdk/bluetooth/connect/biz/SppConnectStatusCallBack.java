/*
 * Raw byte traffic callbacks for SPP; SppConnection routes each to its SppDataHandlerDelegate.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface SppConnectStatusCallBack extends BaseConnectStatusCallBack {
    void onDataReceived(byte[] bytes);

    void onDataSent(byte[] bytes);

    void onDataRead(byte[] bytes);
}

/*
 * Controls one link: its address, connect, disconnect and state queries; release comes from
 * ReleaseCallBack.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface ConnectionCallBack extends ReleaseCallBack {
    String getAddress();
    void setAddress(String address);
    void disconnect();
    int getConnectionState();
    void connect();
    boolean isConnected();
}

/*
 * Lifecycle callbacks shared by BLE and SPP connections: start request, state changes and refused
 * connects.
 */
package com.tools.sdk.bluetooth.connect.biz;

import com.tools.sdk.bluetooth.connect.impl.ble.Reason;
import com.tools.sdk.bluetooth.connect.impl.ble.State;

public interface BaseConnectStatusCallBack {
    void startConnect(String address);

    void onConnectingStateChanged(State state);

    void onConnectNotAllowed(Reason reason);
}

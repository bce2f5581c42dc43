/*
 * Delivers connection state changes and refused connects to listeners; BluetoothConnection
 * forwards its own state callbacks here. getListener returns a listener of the requested
 * BaseListener subtype.
 */
package com.tools.sdk.bluetooth.connect.biz;

import com.tools.base.callback.listener.BaseListener;
import com.tools.sdk.bluetooth.connect.impl.ble.Reason;
import com.tools.sdk.bluetooth.connect.impl.ble.State;

public interface EventPusherCallBack extends ReleaseCallBack {
    void onConnectingStateChanged(State state);

    void onConnectNotAllowed(Reason reason);

    <T extends BaseListener> T getListener(Class<T> cls);
}

/*
 * Serial-port (SPP) variant of the connection. It is built with CONNECTION_SPP and pairs an SPP
 * data handler and SPP connect delegate with the BLE event pusher. The connect delegate gets this
 * object and reports byte traffic and state changes through the callbacks below, which go to the
 * data handler. On Connected the connect delegate is attached to the handler as its SppDelegate,
 * which relies on SppConnectDelegate implementing that interface.
 */
package com.tools.sdk.bluetooth.connect;

import com.tools.sdk.bluetooth.connect.biz.SppConnectStatusCallBack;
import com.tools.sdk.bluetooth.connect.biz.SppDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.BleEventPusherDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.State;
import com.tools.sdk.bluetooth.connect.impl.spp.SppConnectDelegate;
import com.tools.sdk.bluetooth.connect.impl.spp.SppDataHandlerDelegate;

public class SppConnection extends BluetoothConnection implements SppConnectStatusCallBack {
    public SppConnection() {
        super(CONNECTION_SPP);
        mBleDataHandlerCallBack = new SppDataHandlerDelegate();
        mConnectionCallBack = new SppConnectDelegate(this);
        mEventPusherCallBack = new BleEventPusherDelegate();
    }


    /**
     * Order matters: the handler gets the state, is attached on Connected, and only then does
     * super notify listeners, so the handler is ready when they react.
     */
    @Override
    public void onConnectingStateChanged(State state) {
        SppDataHandlerDelegate delegate = (SppDataHandlerDelegate) mBleDataHandlerCallBack;
        delegate.onConnectingStateChanged(state);
        if (state == State.Connected) {
            delegate.attachDelegate((SppDelegate) mConnectionCallBack);
        }
        super.onConnectingStateChanged(state);
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        SppDataHandlerDelegate delegate = (SppDataHandlerDelegate) mBleDataHandlerCallBack;
        delegate.onWriteFailed(bytes);
    }

    /**
     * Bytes the link reports as sent count as a successful write in the handler.
     */
    @Override
    public void onDataSent(byte[] bytes) {
        SppDataHandlerDelegate delegate = (SppDataHandlerDelegate) mBleDataHandlerCallBack;
        delegate.onWriteSuccess(bytes);
    }

    /**
     * Bytes read from the link enter the handler's receive path.
     */
    @Override
    public void onDataRead(byte[] bytes) {
        SppDataHandlerDelegate delegate = (SppDataHandlerDelegate) mBleDataHandlerCallBack;
        delegate.onDataReceived(bytes);
    }


}

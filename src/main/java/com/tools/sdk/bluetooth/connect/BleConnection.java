/*
 * Relays BLE link events from the connect delegate to the BLE data handler and on to listeners.
 * The constructor passes this object to BleConnectDelegate, so the GATT characteristic, write,
 * change and MTU callbacks below are the delegate's way back in. Each one is forwarded to the data
 * handler. The casts to BleDataHandlerCallBack and BleDataHandlerDelegate depend on the
 * constructor having assigned a BleDataHandlerDelegate.
 */
package com.tools.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.tools.base.sp.SDKLocalData;
import com.tools.sdk.bluetooth.connect.biz.BleConnectStatusCallBack;
import com.tools.sdk.bluetooth.connect.biz.BleDataHandlerCallBack;
import com.tools.sdk.bluetooth.connect.impl.ble.BleConnectDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.BleDataHandlerDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.BleEventPusherDelegate;
import com.tools.sdk.bluetooth.connect.impl.ble.State;

public class BleConnection extends BluetoothConnection implements BleConnectStatusCallBack {
    /**
     * Uses the no-argument super constructor, so connectionType stays CONNECTION_BLE.
     */
    public BleConnection() {
        mBleDataHandlerCallBack = new BleDataHandlerDelegate();
        mConnectionCallBack = new BleConnectDelegate(this);
        mEventPusherCallBack = new BleEventPusherDelegate();
    }


    @Override
    public void callOnBluetoothGattCharacteristicValid(BluetoothGattCharacteristic gattCharacteristic , BluetoothGatt bluetoothGatt) {
        ((BleDataHandlerCallBack) mBleDataHandlerCallBack).callOnBluetoothGattCharacteristicValid(gattCharacteristic ,bluetoothGatt);
    }


    @Override
    public void onConnectingStateChanged(State state) {
        ((BleDataHandlerDelegate) mBleDataHandlerCallBack).onConnectingStateChanged(state);
        // The data handler sees the new state before super hands it to the event pusher, so it is
        // updated before listeners are told.
        super.onConnectingStateChanged(state);
    }


    @Override
    public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((BleDataHandlerCallBack) mBleDataHandlerCallBack).callOnCharacteristicWrite(gatt,characteristic);
    }

    @Override
    public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((BleDataHandlerCallBack) mBleDataHandlerCallBack).callOnCharacteristicChanged(gatt,characteristic);
    }

    @Override
    public void clearCmd() {
        mBleDataHandlerCallBack.clearCmd();
    }


    /**
     * 修改MTU
     */
    @Override
    public void onChangeMtu(int mtu){
        // The size is stored in the shared SDKLocalData instance before the handler is told, so
        // the stored value is already current when the handler reacts.
        SDKLocalData.getInstance().setMtuSize(mtu);
        ((BleDataHandlerCallBack) mBleDataHandlerCallBack).onChangeMtu(mtu);
    }

}

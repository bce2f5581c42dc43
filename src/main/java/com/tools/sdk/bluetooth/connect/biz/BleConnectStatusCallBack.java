/*
 * BLE status callbacks that add GATT characteristic events and MTU changes. BleConnection
 * implements each by forwarding it to the method of the same name on BleDataHandlerCallBack.
 */
package com.tools.sdk.bluetooth.connect.biz;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BleConnectStatusCallBack extends BaseConnectStatusCallBack {
    void callOnBluetoothGattCharacteristicValid(BluetoothGattCharacteristic characteristic, BluetoothGatt bluetoothGatt);

    void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onChangeMtu(int mtu);

}

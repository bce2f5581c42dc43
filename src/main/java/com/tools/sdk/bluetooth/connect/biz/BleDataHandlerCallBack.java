/*
 * Data handler contract for GATT events. It mirrors the extra methods of BleConnectStatusCallBack,
 * so BleConnection can pass each characteristic event and MTU change straight through.
 */
package com.tools.sdk.bluetooth.connect.biz;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BleDataHandlerCallBack extends BaseDataHandlerCallBck {
    void callOnBluetoothGattCharacteristicValid(BluetoothGattCharacteristic characteristic, BluetoothGatt bluetoothGatt);

    void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onChangeMtu(int mtu);
}

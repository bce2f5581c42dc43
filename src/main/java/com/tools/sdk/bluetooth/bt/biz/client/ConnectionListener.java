/*
 * Callbacks BtClient fires for scan, bond, profile, ACL and proxy events. The scan callbacks
 * arrive while BtClient holds its status lock; the bond, profile, ACL and service callbacks are
 * called without it.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public interface ConnectionListener {

    void onA2dpServiceFind(BluetoothA2dp a2dp, IClient client);

    void onHeadSetServiceFind(BluetoothHeadset headset,IClient client);

    void onA2dpProxyChanged(BluetoothDevice device, int previousState, int newState, IClient client);

    void onHeadSetProxyChanged(BluetoothDevice device ,int previousState, int newState, IClient client);

    void onDeviceBondStateChanged(BluetoothDevice device, int state, IClient client);

    void onScanStart(IClient client);


    void onScanFinished(IClient client);

    void onBleAclDisConnected(BluetoothDevice device);

    /**
     * Called at most once per non-empty address per scan.
     */
    void onScanDevice(BluetoothDevice device, IClient client);

    void onPermissionError(String permission);


}

/*
 * Scan and connection operations of BtClient; getState returns a ClientStatus connection constant.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

public interface IClient {


    void startScan(long mScanningTimeMs);


    int getState();

    boolean isConnected();

    boolean isConnecting();

    void connectDevice(BluetoothDevice btDevice);

    void stopScan();

}

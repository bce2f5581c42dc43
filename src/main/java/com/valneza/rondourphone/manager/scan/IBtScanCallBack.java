package com.valneza.rondourphone.manager.scan;

import android.bluetooth.BluetoothDevice;

/**
 * bt扫描回调
 */
public interface IBtScanCallBack {
    /**
     * bt扫描到结果
     *
     * @param newDevice
     */
    public void onDeviceFind(BluetoothDevice newDevice);

    /**
     * 停止扫描
     */
    public void onScanStop();

    /**
     * 蓝牙配对状态变化
     *
     * @param newDevice
     */
    public void onDeviceBindSucceed(BluetoothDevice newDevice);

    /**
     * 蓝牙配对失败
     *
     * @param newDevice
     */
    public void onDeviceBindFailed(BluetoothDevice newDevice);
}

package com.valneza.rondourphone.manager.scan;

import com.valneza.rondourphone.bean.BleDevice;

import java.util.List;

/**
 * 扫描返回回调
 */
public interface IScanCallBack {

    /**
     * 设备扫描到 更新界面
     *
     * @param device
     */
    void onDeviceFind(final BleDevice device);

    /**
     * 设备扫描到排序后刷新界面
     *
     * @param deviceList
     */
    void onDeviceFind(final List<BleDevice> deviceList);

    /**
     * 停止扫描
     */
    void onScanStop();


}

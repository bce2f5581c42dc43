/*
 * Declares the callbacks a scan screen gets: loading start, success and failure, each found BLE
 * device or a batch of them, scan stop and timeout.
 */
package com.valneza.rondourphone.ui.device.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.bean.BleDevice;
import com.valneza.rondourphone.bean.Device;

import java.util.List;

public interface ScanDeviceView extends IBaseView {

    void showLoadingStart();
    void showLoadingSuccessful(Device device);
    void showLoadingFailed();

    void onBleDeviceFind(BleDevice bleDevice);

    void onScanStop();

    void showTimeOut();

    void onBleDeviceFind(List<BleDevice> bleDevices);
}

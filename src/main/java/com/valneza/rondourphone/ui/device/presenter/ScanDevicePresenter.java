/*
 * Drives the scan-and-connect screen. It owns a ScanManager configured with a scan time of 20 *
 * 1000 and passes batches of found devices and the scan stop to the view. It connects a chosen
 * Device through the shared connection manager and receives progress through ConnectCallback.
 * Success and function-query timeout arrive separately as connection-state events on the
 * LiveDataBus, observed from onCreated with the view's lifecycle owner. connectDevice stores the
 * target so the success event can report it.
 */
package com.valneza.rondourphone.ui.device.presenter;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.BleDevice;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.scan.IScanCallBack;
import com.valneza.rondourphone.manager.scan.ScanManager;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.ui.device.view.ScanDeviceView;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.sdk.config.ConnectConfig;

import java.util.List;

public class ScanDevicePresenter extends BasePresenter<ScanDeviceView> implements ConnectCallback {
    ScanManager scanManager;
    /**
     * The last device passed to connectDevice, which is reported to the view on a success event;
     * it is null until the first connect.
     */
    private Device connectDevice;

    public ScanDevicePresenter() {
        // 创建 Builder 对象
        ScanManager.Builder builder = new ScanManager.Builder();

        // 设置 Builder 的选项
        builder.useLowApi(false)
                .refreshAlways(false)
                .scanTime(20 * 1000);

        // 创建 ScanManager 对象
        scanManager = builder.build();

        // 设置回调
        scanManager.setScanCallBack(new IScanCallBack() {
            // Single-device results are ignored; the view is only updated from batch results.
            @Override
            public void onDeviceFind(BleDevice device) {
            }

            @Override
            public void onDeviceFind(List<BleDevice> list) {
                getView().onBleDeviceFind(list);
            }

            @Override
            public void onScanStop() {
                getView().onScanStop();
            }
        });
        // Scan filter: a device is handled only when a local setting matches both its name and its
        // address.
        scanManager.setHandDeviceCallBack(device -> DataManager.getLocalDeviceSetting(device.getDeviceName(), device.getAddress()) != null);
    }

    public void connectDevice(Device device) {
        // Scanning stops before connecting, and the device is also stored as the app's current
        // device.
        stopScan();
        this.connectDevice = device;
        MyApp.getInstance().setCurrentDevice(device);
        // Uses manual connect mode when the company check matches ZYCX, and auto mode otherwise.
        // This writes a static default that every later connect shares.
        ConnectConfig.connectModeDefault = BtDeviceUtils.isCompany(BtDeviceUtils.Company.ZYCX) ? ConnectConfig.connectModeManual : ConnectConfig.connectModeAuto;
        BtManager.getConnectManager().connect(this.connectDevice, this);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The observer is tied to the view's lifecycle owner, so it stops when that owner is
        // destroyed; events of any other type are ignored.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(getView().getLifecycleOwner(), event -> {
            if (!(event.getDesc() == CMD.Common.CONNECTION_STATE)) {
                return;
            }
            ConnectDelegate.State connectState = (ConnectDelegate.State) event.getValue();
            // Only Success and GET_FUNCTION_TIME_OUT reach the view from here; the other states
            // are left to the ConnectCallback methods.
            if (connectState == ConnectDelegate.State.Success) {
                if (isViewExists()) {
                    getView().showLoadingSuccessful(connectDevice);
                }
                return;
            } else if (connectState == ConnectDelegate.State.GET_FUNCTION_TIME_OUT) {
                if (isViewExists()) {
                    getView().showTimeOut();
                }
                return;
            }
        });

    }

    public void startScan() {
        logger.d("开始扫描....");
        if (scanManager != null) {
            scanManager.startScan();
        }
    }

    public void stopScan() {
        if (scanManager != null) {
            scanManager.stopScan();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanManager != null) {
            // The scan callback is cleared before stopping, so an onScanStop caused by the stop
            // does not reach a view that is going away.
            scanManager.setScanCallBack(null);
            scanManager.stopScan();
        }
    }

    @Override
    public void onConnectStart() {
        if (isViewExists()) {
            getView().showLoadingStart();
        }
    }

    @Override
    public void onConnecting() {
        if (isViewExists()) {
            getView().showLoadingStart();
        }
    }

    /**
     * Success reaches the view through the LiveDataBus state event in onCreated, so nothing is
     * done here.
     */
    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {
        if (isViewExists()) {
            getView().showLoadingFailed();
        }
    }
}

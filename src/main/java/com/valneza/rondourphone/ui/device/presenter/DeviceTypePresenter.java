/*
 * Builds the grouped list of device models the user can pick when the presenter is created, and
 * hands it to the view in one call. Settings come from the stored list, or from the local settings
 * when that list is empty. They are split by the ending of their type string into headphone and
 * box groups. Each non-empty group becomes one ConnectDevice whose infos carry name, image URL,
 * company and connection type.
 */
package com.valneza.rondourphone.ui.device.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.ConnectDevice;
import com.valneza.rondourphone.bean.ConnectDeviceInfo;
import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.device.view.DeviceTypeView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class DeviceTypePresenter extends BasePresenter<DeviceTypeView> {
    @NonNull
    private List<ConnectDevice> initData() {
        List<ConnectDevice> connectDeviceList = new ArrayList<>();
        List<DeviceSetting> list = SpManager.getSmartWatchs();
        // The fallback happens only on an empty list; getSmartWatchs must return a non-null list
        // for the isEmpty call.
        if (list.isEmpty()) {
            list = DataManager.getLocalDeviceSettings();
        }
        List<DeviceSetting> headSetList = new ArrayList<>();
        List<DeviceSetting> boxSettingList = new ArrayList<>();
        for (DeviceSetting deviceSetting : list) {
            String deviceType = deviceSetting.getDeviceType();
            // Settings with a null or empty type are skipped, and types matching neither ending
            // are dropped. For example, "xyz-headphone" goes to headsets, "xyz-box" to boxes, and
            // "xyz-watch" to neither.
            if (TextUtils.isEmpty(deviceType)) continue;
            if (deviceType.endsWith("headphone")) {
                headSetList.add(deviceSetting);
            } else if (deviceType.endsWith("box")) {
                boxSettingList.add(deviceSetting);
            }
        }
        if (!headSetList.isEmpty()) {
            ConnectDevice connectDevice = new ConnectDevice();
            // 1: headset group
            connectDevice.setDeviceType(1);

            List<ConnectDeviceInfo> connectDeviceInfos = new ArrayList<>();
            for (DeviceSetting headSet : headSetList) {
                ConnectDeviceInfo connectDeviceInfo = new ConnectDeviceInfo();
                connectDeviceInfo.setName(headSet.getDeviceName());
                // One headset name, compared without regard to case, gets connection type 2; every
                // other headset gets 1. Info device type 0 marks a headset, and 1 marks a box.
                if ("OWS L04".equalsIgnoreCase(connectDeviceInfo.getName())) {
                    connectDeviceInfo.setConnectionType(2);
                } else {
                    connectDeviceInfo.setConnectionType(1);
                }

                connectDeviceInfo.setDeviceType(0);
                connectDeviceInfo.setUrl(headSet.getPreviewUrlBig());
                // The setting's full type string is stored as the company.
                connectDeviceInfo.setCompany(headSet.getDeviceType());
                connectDeviceInfos.add(connectDeviceInfo);

            }
            connectDevice.setConnectDeviceInfo(connectDeviceInfos);
            connectDeviceList.add(connectDevice);
        }

        if (!boxSettingList.isEmpty()) {
            ConnectDevice connectDevice = new ConnectDevice();
            // 2: charging box group
            connectDevice.setDeviceType(2);

            List<ConnectDeviceInfo> connectDeviceInfos = new ArrayList<>();
            for (DeviceSetting boxSet : boxSettingList) {
                ConnectDeviceInfo connectDeviceInfo = new ConnectDeviceInfo();
                connectDeviceInfo.setName(boxSet.getDeviceName());
                // Every box uses connection type 1.
                connectDeviceInfo.setConnectionType(1);
                connectDeviceInfo.setCompany(boxSet.getDeviceType());
                connectDeviceInfo.setUrl(boxSet.getPreviewUrlBig());
                connectDeviceInfo.setDeviceType(1);
                connectDeviceInfos.add(connectDeviceInfo);

            }
            connectDevice.setConnectDeviceInfo(connectDeviceInfos);
            connectDeviceList.add(connectDevice);
        }

        return connectDeviceList;
    }


    @Override
    public void onCreated() {
        super.onCreated();
        // The data is built on the calling thread and passed straight to the view, so getView must
        // be non-null here.
        List<ConnectDevice> connectDeviceList = initData();
        getView().onDeviceLoaded(connectDeviceList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

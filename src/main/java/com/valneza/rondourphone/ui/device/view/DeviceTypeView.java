/*
 * Declares the callback a device-type screen gets with the list of connected devices once they are
 * loaded.
 */
package com.valneza.rondourphone.ui.device.view;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.bean.ConnectDevice;

import java.util.List;

public interface DeviceTypeView  extends IBaseView {

    void onDeviceLoaded(List<ConnectDevice> deviceList);
    
}

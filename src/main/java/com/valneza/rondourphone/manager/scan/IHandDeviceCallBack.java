/*
 * Hook that ScanManager asks before storing a device; returning false drops it.
 */
package com.valneza.rondourphone.manager.scan;

import com.valneza.rondourphone.bean.BleDevice;

public interface IHandDeviceCallBack {
    boolean isDeviceValid(final BleDevice device);

}

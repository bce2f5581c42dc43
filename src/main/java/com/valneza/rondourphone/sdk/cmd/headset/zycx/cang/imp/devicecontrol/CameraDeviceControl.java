/*
 * Builds the fixed frame {0x05, 0x00}. It reads neither controlId (0) nor the null value, so every
 * instance gives the same two bytes.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 获取外置相机（起拍）命令0x05
 */
public class CameraDeviceControl extends BaseDeviceControl {

    public CameraDeviceControl() {
        super(null, (byte) 0);
    }

    @Override
    public byte[] getData() {
        byte[] data = new byte[2];
        data[0] = 0x05;
        data[1] = 0x00;
        return data;
    }
}

/*
 * Encodes a boolean as three bytes: command id 4, then 0x01 for the one byte that follows, then 1
 * or 0.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 检测蓝牙连接状态 以及断开连接后的提示，命令0x04
 */
public class BtNotifyDeviceControl extends BaseDeviceControl<Boolean> {

    public BtNotifyDeviceControl(Boolean value) {
        super(value, (byte) 4);
    }

    /**
     * Example: false gives {0x04, 0x01, 0x00}. A null value fails on unboxing.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[3];
        data[0] = controlId;
        data[1] = 0x01;
        data[2] = (byte) (value ? 0x01 : 0x00);
        return data;
    }
}

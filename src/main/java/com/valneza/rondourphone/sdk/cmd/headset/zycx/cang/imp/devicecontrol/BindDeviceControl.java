/*
 * Encodes a boolean as a three-byte frame: command id 5, then 0x01, which is the count of bytes
 * that follow, then the flag with its meaning inverted.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 绑定或取消绑定设备，命令0x05
 */
public class BindDeviceControl extends BaseDeviceControl<Boolean> {

    public BindDeviceControl(Boolean value) {
        super(value, (byte) 5);
    }

    /**
     * Example: true gives {0x05, 0x01, 0x00}. A null value throws NullPointerException when it is
     * unboxed.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[3];
        data[0] = controlId;
        data[1] = 0x01;
        // 参数取反：true 发送 0x00，false 发送 0x01
        data[2] = (byte) (value ? 0x00 : 0x01);
        return data;
    }
}

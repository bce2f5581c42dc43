/*
 * Encodes an on/off flag as {0x01, 0x01, 1 or 0}, with 1 sent for true.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 马达控制，命令0x01，参数1
 */
public class MotorDeviceControl extends BaseDeviceControl<Boolean> {

    public MotorDeviceControl(Boolean value) {
        super(value, (byte) 1);
    }

    /**
     * A null Boolean throws NullPointerException on unboxing.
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

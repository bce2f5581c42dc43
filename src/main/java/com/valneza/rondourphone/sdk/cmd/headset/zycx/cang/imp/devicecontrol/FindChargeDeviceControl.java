/*
 * Encodes a boolean as {0x02, 0x01, flag}, where the flag byte is 1 for true and 0 for false.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 查找充电盒，命令0x02
 */
public class FindChargeDeviceControl extends BaseDeviceControl<Boolean> {

    public FindChargeDeviceControl(Boolean value) {
        super(value, (byte) 2);
    }

    /**
     * A null value throws NullPointerException when it is unboxed.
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

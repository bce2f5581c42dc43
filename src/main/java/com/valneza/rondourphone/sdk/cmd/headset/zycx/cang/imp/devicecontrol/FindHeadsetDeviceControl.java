/*
 * Encodes the side and the start/stop choice as four bytes: controlId 4, then 0x02 for the two
 * bytes that follow, then side, then action. Both flags are inverted, so left and start each send
 * 0x00.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 查找左右耳机，命令0x04，参数1 参数2
 */
public class FindHeadsetDeviceControl extends BaseDeviceControl {

    private boolean isLeft;
    private boolean isStart;

    public FindHeadsetDeviceControl(boolean isLeft, boolean isStart) {
        super(isLeft, (byte) 4);
        this.isLeft = isLeft;
        this.isStart = isStart;
    }

    /**
     * Example: right side and stop give {0x04, 0x02, 0x01, 0x01}. The inherited value holds isLeft
     * but is not read here.
     */
    @Override
    public byte[] getData() {
        byte[] data = new byte[4];
        data[0] = controlId;
        data[1] = 0x02;
        data[2] = (byte) (isLeft ? 0x00 : 0x01);
        data[3] = (byte) (isStart ? 0x00 : 0x01);
        return data;
    }
}

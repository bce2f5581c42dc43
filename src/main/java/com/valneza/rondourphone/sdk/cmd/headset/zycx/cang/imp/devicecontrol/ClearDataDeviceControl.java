/*
 * Returns controlId 6 followed by a zero byte. The empty-string value is stored but never read.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 清除数据，命令0x06，参数0
 */
public class ClearDataDeviceControl extends BaseDeviceControl<String> {

    public ClearDataDeviceControl() {
        super("", (byte) 6);
    }

    @Override
    public byte[] getData() {
        return new byte[]{controlId, 0x00};
    }
}

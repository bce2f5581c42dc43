/*
 * Builds the two-byte frame {0x03, 0x00} from controlId 3 and a zero byte. The value is null and
 * is never read, so the constructor takes no argument.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseDeviceControl;

/**
 * 清除蓝牙配对信息，命令0x03，参数0
 */
public class ClearBtLinkKeyDeviceControl extends BaseDeviceControl {

    public ClearBtLinkKeyDeviceControl() {
        super(null, (byte) 3);
    }

    @Override
    public byte[] getData() {
        byte[] data = new byte[2];
        data[0] = controlId;
        data[1] = 0x00;
        return data;
    }
}

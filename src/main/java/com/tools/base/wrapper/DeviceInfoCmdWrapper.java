package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.ReadCmd;
import com.tools.base.cmd.data.WriteCmd;

public class DeviceInfoCmdWrapper extends BaseCmdWrapper {

    /*************************** 手环 数据读写功能 开始****************************************************/

    /**
     * 读取版本信息
     */
    public static ReadCmd readDeviceVersion() {
        return new ReadCmd((byte) 0, (byte) 14);
    }

    /**
     * 读取状态信息
     */
    public static ReadCmd readDeviceStatus() {
        return new ReadCmd((byte) 0, (byte) 8);
    }

    /**
     * 读取设备信息
     */
    public static ReadCmd readDeviceInfo() {
        return new ReadCmd((byte) 0, (byte) 2);
    }

    public static WriteCmd writeDeviceSettings(int height,
                                               int weight,
                                               int gender,
                                               int age,
                                               int unifyUnit,
                                               int enablePreciseSleep) {
        // The payload fields go at indices 2 to 8, so the buffer size must stay 9.
        byte[] value = createDataCmd(9);
        // Height is split into hundreds and remainder, so 175 is sent as 1 and 75.
        value[2] = (byte) (height / 100);
        value[3] = (byte) (height % 100);
        // Each single-byte field keeps only its low 8 bits, so a weight above 255 wraps around.
        value[4] = (byte) weight;
        value[5] = (byte) gender;
        value[6] = (byte) age;
        value[7] = (byte) unifyUnit;
        value[8] = (byte) enablePreciseSleep;

        return new WriteCmd((byte) 0, (byte) 9, value);
    }

}

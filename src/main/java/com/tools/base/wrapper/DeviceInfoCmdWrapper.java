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
     * 读取电量
     */
    public static ReadCmd readBattery() {
        return new ReadCmd((byte) 0, (byte) 8);
    }

    /**
     * 读取固件版本
     */
    public static ReadCmd readFirmwareVersion() {
        return new ReadCmd((byte) 0, (byte) 2);
    }

    public static WriteCmd writeDeviceTime(int year,
                                           int month,
                                           int day,
                                           int hour,
                                           int minute,
                                           int second) {
        // The payload fields go at indices 2 to 8, so the buffer size must stay 9.
        byte[] value = createDataCmd(9);
        // Year is split into hundreds and remainder, so 2024 is sent as 20 and 24.
        value[2] = (byte) (year / 100);
        value[3] = (byte) (year % 100);
        // Each single-byte field keeps only its low 8 bits, so a value above 255 wraps around.
        value[4] = (byte) month;
        value[5] = (byte) day;
        value[6] = (byte) hour;
        value[7] = (byte) minute;
        value[8] = (byte) second;

        return new WriteCmd((byte) 0, (byte) 9, value);
    }

}

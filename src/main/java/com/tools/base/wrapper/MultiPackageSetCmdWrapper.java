/*
 * Each builder serializes its argument through a matching multi-package class and wraps the bytes
 * in a NewMultiPackCmd with 0xAA and 0x83. Alarms, the SOS contact and weather therefore share one
 * command code and differ only in payload.
 */
package com.tools.base.wrapper;

import com.tools.base.bean.SmartClock;
import com.tools.base.bean.SosContact;
import com.tools.base.bean.Weather;
import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.NewMultiPackCmd;
import com.tools.base.cmd.data.WriteCmd;
import com.tools.base.cmd.multi.SmartClockMultiPackage;
import com.tools.base.cmd.multi.SosContactMultiPackage;
import com.tools.base.cmd.multi.WeatherUpdateTimeMultiPackage;

import java.util.List;

/**
 * 设置多包数据
 */

public class MultiPackageSetCmdWrapper extends BaseCmdWrapper {

    /**
     * 闹钟设置
     */
    public static WriteCmd buildSmartClockCmd(List<SmartClock> smartClocks) {
        byte[] value = new SmartClockMultiPackage(smartClocks).getData();
        return new NewMultiPackCmd((byte) 0xAA, (byte) 0x83, value);
    }

    /**
     * 紧急联系人
     */
    public static WriteCmd buildSosContactCmd(SosContact contact) {
        // Takes a single contact, while the alarm and weather builders take lists.
        byte[] value = new SosContactMultiPackage(contact).getData();
        return new NewMultiPackCmd((byte) 0xAA, (byte) 0x83, value);
    }

    /**
     * 天气更新
     */
    public static WriteCmd buildWeatherUpdateCmd(List<Weather> weathers) {
        byte[] value = new WeatherUpdateTimeMultiPackage(weathers).getData();
        return new NewMultiPackCmd((byte) 0xAA, (byte) 0x83, value);
    }

}

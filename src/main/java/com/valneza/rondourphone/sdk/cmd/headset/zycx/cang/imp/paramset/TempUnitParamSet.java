/*
 * Sends the temperature unit as four bytes: 0x03, the two-byte length 1, then the WeatherEnum
 * value cut to one byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.base.bean.constans.WeatherEnum;

public class TempUnitParamSet extends BaseParamSet<WeatherEnum> {
    public TempUnitParamSet(WeatherEnum value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{(byte) 0x03, (byte) 0x00, 0x01, (byte) value.getValue()};
    }
}

/*
 * Builds the drink-water reminder frame: 0x11, the two-byte length 6, an on/off byte, start hour
 * and minute, end hour and minute, then the period.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.bean.DrinkWaterRemind;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class DrinkWaterParamSet extends BaseParamSet<DrinkWaterRemind> {
    public DrinkWaterParamSet(DrinkWaterRemind value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        // Each field, period included, is cast to one byte, so values above 255 wrap.
        return new byte[]{0x11, 0x00, 0x06, (byte) (value.isOpen() ? 0x01 : 0x00),
                (byte) value.getStartHour(), (byte) value.getStartMinute(),
                (byte) value.getEndHour(), (byte) value.getEndMinute(), (byte) value.getPeriod()};
    }
}

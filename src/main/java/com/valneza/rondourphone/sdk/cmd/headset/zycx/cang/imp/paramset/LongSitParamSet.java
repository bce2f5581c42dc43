/*
 * Builds the long-sitting reminder frame: 0x10, the two-byte length 7, an on/off byte, the period,
 * a fixed 0x01, then start hour, start minute, end hour and end minute.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.bean.LongSitRemind;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class LongSitParamSet extends BaseParamSet<LongSitRemind> {
    public LongSitParamSet(LongSitRemind value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x10,0x00,0x07,(byte) (value.isOpen() ? 0x01 : 0x00),
                (byte) value.getPeriod(),
                0x01,
                (byte) value.getStartHour(), (byte) value.getStartMinute(),
                (byte) value.getEndHour(), (byte) value.getEndMinute()};
    }
}

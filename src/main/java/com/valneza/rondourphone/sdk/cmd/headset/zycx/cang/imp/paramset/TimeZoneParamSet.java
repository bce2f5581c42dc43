/*
 * Encodes the time-zone integer as id 0x00, 0x00, length 1, then its low byte, so -5 is sent as
 * 0xFB.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class TimeZoneParamSet extends BaseParamSet<Integer> {
    public TimeZoneParamSet(Integer timeZone) {
        super(timeZone);
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x00, 0x00, 0x01, value.byteValue()};
    }
}

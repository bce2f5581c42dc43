/*
 * Encodes the display time as four bytes: 0x05, the two-byte length 1, then the value.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class DisplayTimeParamSet extends BaseParamSet<Integer> {
    public DisplayTimeParamSet(Integer value) {
        // The value is clamped after super stores it, so 0 becomes 1 and 90 becomes 60.
        super(value);
        //限制在1-60之间
        this.value = Math.max(1, Math.min(value, 60));
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x05, 0x00, 0x01, value.byteValue()};
    }
}

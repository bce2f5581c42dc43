/*
 * Sends screen brightness as four bytes: 0x04, the two-byte length 1, then the level.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class ScreenBrightParamSet extends BaseParamSet<Integer> {
    public ScreenBrightParamSet(Integer value) {
        super(value);
        // Brightness is clamped after super stores it, so -5 becomes 0 and 150 becomes 100.
        this.value = Math.max(0, Math.min(value, 100));
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x04, 0x00, 0x01, value.byteValue()};
    }
}

/*
 * Selects a built-in dial by index with four bytes: 0x06, the two-byte length 1, then the index.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class LocalDailParamSet extends BaseParamSet<Integer> {

    public LocalDailParamSet(Integer value) {
        super(value);
        // Clamping to 0..255 sends 300 as 255, which byteValue stores as the signed byte -1 with
        // the same bits.
        this.value = Math.max(0, Math.min(value, 255));
    }

    @Override
    public byte[] getData() {
        return new byte[]{(byte) 0x06, 0x00, 0x01, value.byteValue()};
    }
}

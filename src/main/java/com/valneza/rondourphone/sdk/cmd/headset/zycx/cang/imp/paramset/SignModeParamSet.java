/*
 * Encodes the sign mode as three bytes: tag 0x10, type 0x01, then the enum key cut to one byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.enums.SignMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class SignModeParamSet extends BaseParamSet<SignMode> {
    public SignModeParamSet(SignMode value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        byte tag = 0x10;
        byte type = 0x01;
        return new byte[]{tag, type, (byte) value.getKey()};
    }
}

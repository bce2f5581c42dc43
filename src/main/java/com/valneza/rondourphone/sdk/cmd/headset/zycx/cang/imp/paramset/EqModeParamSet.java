/*
 * Encodes the chosen EQ preset as three bytes: tag 0x01, 0x01, then the preset key cut to one
 * byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class EqModeParamSet extends BaseParamSet<EQType> {
    public EqModeParamSet(EQType value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x01, 0x01, (byte) value.getKey()};
    }
}

/*
 * Encodes the selected language as four bytes: 0x07, the two-byte length 1, then the enum value
 * cut to one byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.base.bean.constans.LanguageEnum;

public class LanguageParamSet extends BaseParamSet<LanguageEnum> {
    public LanguageParamSet(LanguageEnum value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{(byte) 0x07, 0x00, 0x01, (byte) value.getValue()};
    }
}

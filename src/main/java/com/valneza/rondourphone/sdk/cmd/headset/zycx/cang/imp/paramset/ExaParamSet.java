/*
 * Encodes the mode as three bytes: tag 0x03, 0x01, then the value ExaMode.ZycxParser maps the mode
 * to, cut to one byte.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.enums.ExaMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class ExaParamSet extends BaseParamSet<ExaMode> {
    public ExaParamSet(ExaMode value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        return new byte[]{(byte) 0x03, 0x01, (byte) ExaMode.ZycxParser.getValueByKey(value)};
    }
}

/*
 * Encodes a boolean as three bytes: the command byte (0x05 unless changed), 0x01, then 1 for true
 * or 0 for false.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class CommonSetParams extends BaseParamSet<Boolean> {
    private int cmdId = 0x05;

    public CommonSetParams(Boolean value) {
        super(value);
    }

    @Override
    public byte[] getData() {

        return new byte[]{(byte) cmdId, 0x01, (byte) (value ? 0x01 : 0x00)};
    }

    /**
     * Returns this for chaining; only the low eight bits of the id reach the frame.
     */
    public CommonSetParams setCmdId(int cmdId) {
        this.cmdId = cmdId;
        return this;
    }

}

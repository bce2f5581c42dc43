/*
 * Packs custom dial settings into a fixed nine-byte frame: tag 0x0A, the two-byte length 6, red,
 * green and blue, then the codes for display location and the top and bottom display types.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class CustomDailParamSet extends BaseParamSet<DataConvert.CustomDailParams> {
    public CustomDailParamSet(DataConvert.CustomDailParams value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        byte[] bytes = new byte[9];
        bytes[0] = 0x0A;

        bytes[1] = 0x00;
        bytes[2] = 0x06;
        // Each colour component keeps only its low eight bits.
        bytes[3] = (byte) value.r;
        bytes[4] = (byte) value.g;
        bytes[5] = (byte) value.b;

        bytes[6] = (byte) value.displayLocation.getValue();
        bytes[7] = (byte) value.displayTypeTop.getValue();
        bytes[8] = (byte) value.displayTypeBottom.getValue();
        return bytes;
    }
}

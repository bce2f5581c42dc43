/*
 * Encodes the wrapped enum as a four-byte entry: id 0x02, 0x00, payload length 1, then getValue()
 * cut to its low 8 bits.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.base.bean.constans.TimeSyEnum;

public class TimeSyParamSet extends BaseParamSet<TimeSyEnum> {
    public TimeSyParamSet(TimeSyEnum timeSyEnum) {
        super(timeSyEnum);
    }

    @Override
    public byte[] getData() {
        byte[] arr = new byte[]{0x02, 0x00, 0x01, (byte) value.getValue()};
        return arr;
    }
}

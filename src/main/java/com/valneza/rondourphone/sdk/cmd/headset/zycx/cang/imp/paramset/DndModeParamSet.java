/*
 * Builds the do-not-disturb frame: 0x12, the two-byte length 5, an on/off byte, then start hour,
 * start minute, end hour and end minute, one byte each.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.bean.DndMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

public class DndModeParamSet extends BaseParamSet<DndMode> {

    public DndModeParamSet(DndMode dndMode) {
        super(dndMode);
    }

    @Override
    public byte[] getData() {
        return new byte[]{0x12,0x00,0x05, (byte) (value.isOpen() ? 0x01 : 0x00), (byte) value.getStartHour(),(byte) value.getStartMinute(),
                (byte) value.getEndHour(),(byte) value.getEndMinute()};
    }

}

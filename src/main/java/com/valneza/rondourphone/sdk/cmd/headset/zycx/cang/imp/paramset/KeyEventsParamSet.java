/*
 * Builds a fixed 28-byte key-mapping frame: 0x02, 0x00, 0x01, the size byte 24, then for each
 * setting a left triple and a right triple of side, event key and function key.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;

import java.util.List;

public class KeyEventsParamSet extends BaseParamSet<List<DataConvert.KeyEventSetting>> {
    public KeyEventsParamSet(List<DataConvert.KeyEventSetting> value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        Integer dataSize = 24;
        byte[] bytes = new byte[dataSize + 4];
        bytes[0] = 0x02;
        bytes[1] = 0x00;
        bytes[2] = 0x01;
        bytes[3] = dataSize.byteValue();

        // Each setting takes six bytes, so 24 data bytes hold four settings and fewer leave
        // trailing zeros; every item needs non-null keyEvent, left and right.
        int offset = 4;
        for (DataConvert.KeyEventSetting item : value) {
            bytes[offset] = 0x00;
            bytes[offset + 1] = (byte) item.keyEvent.getKey();

            bytes[offset + 2] = (byte) item.left.getKey();

            bytes[offset + 3] = 0x01;
            bytes[offset + 4] = (byte) item.keyEvent.getKey();

            bytes[offset + 5] = (byte) item.right.getKey();

            offset = offset + 6;
        }


        return bytes;
    }
}

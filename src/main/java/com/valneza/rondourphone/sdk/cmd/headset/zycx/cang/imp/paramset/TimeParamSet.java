/*
 * Encodes a date and time as a 10-byte parameter entry: a three-byte prefix of id 0x01, 0x00 and
 * payload length 7, then two year bytes and one byte each for month, day, hour, minute and second.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;

public class TimeParamSet extends BaseParamSet<DataConvert.Time> {
    public TimeParamSet(DataConvert.Time time) {
        super(time);
    }

    @Override
    public byte[] getData() {
        byte[] arr = new byte[10];
        arr[0] = 0x01;
        arr[1] = 0x00;
        arr[2] = 0x07;
        // The year goes out as index 1 then index 0 of the helper's two-byte result, the reverse
        // of the order the helper returns.
        arr[3] = ByteDataConvertUtil.intToBytesLittleEndian(value.year, 2)[1];
        arr[4] = ByteDataConvertUtil.intToBytesLittleEndian(value.year, 2)[0];
        arr[5] = (byte) value.month;
        arr[6] = (byte) value.day;
        arr[7] = (byte) value.hour;
        arr[8] = (byte) value.minute;
        arr[9] = (byte) value.second;
        return arr;
    }
}

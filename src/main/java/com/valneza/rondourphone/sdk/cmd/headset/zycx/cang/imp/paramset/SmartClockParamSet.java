/*
 * Serialises the alarm list into command 0x09, a two-byte length, a count byte and four bytes per
 * alarm: id, a flags byte, start hour and start minute. The body is built in its own array and
 * copied in after the 3 header bytes.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.ByteUtil;

import java.util.List;

public class SmartClockParamSet extends BaseParamSet<List<SmartClock>> {
    public SmartClockParamSet(List<SmartClock> value) {
        super(value);
    }

    @Override
    public byte[] getData() {


        int cmd = 0x09;
        // The body is 4 bytes per alarm plus the count byte, so two alarms give a 9-byte body and
        // a 12-byte frame.
        int bytesLen = value.size() * 4 + 1;
        byte[] bytes1 = new byte[bytesLen];
        byte[] resultBytes = new byte[bytesLen + 3];
        resultBytes[0] = (byte) cmd;
        byte[] dataLenBytes = ByteDataConvertUtil.intToBytesLittleEndian(bytesLen, 2);
        // The helper's two bytes are stored in reverse order.
        resultBytes[1] = dataLenBytes[1];
        resultBytes[2] = dataLenBytes[0];
        bytes1[0] = (byte) value.size();
        for (int i = 0; i < value.size(); i++) {
            int offset = i * 4;
            SmartClock smartClock = value.get(i);
            bytes1[offset + 1] = (byte) smartClock.getId();
            // Flag index 0 holds the enabled state and repeats[j] lands at index 7 - j, so seven
            // repeat days fill indices 7 down to 1; bit order then follows
            // ByteUtil.boolArrayToInt.
            boolean[] booleans = new boolean[8];
            if (smartClock.isEnable()) {
                //是否开启
                booleans[0] = true;
            }
            int[] repeats = smartClock.getRepeats();
            for (int j = 0; j < repeats.length; j++) {
                booleans[7 - j] = repeats[j] == 1;
            }

            //重复
            bytes1[offset + 2] = (byte) ByteUtil.boolArrayToInt(booleans);
            bytes1[offset + 3] = (byte) smartClock.getStartHour();
            bytes1[offset + 4] = (byte) smartClock.getStartMinute();
        }

        System.arraycopy(bytes1, 0, resultBytes, 3, bytesLen);
        return resultBytes;
    }
}

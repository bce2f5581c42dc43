/*
 * Reads a four-byte alarm entry: byte 0 is the id, byte 2 the hour and byte 3 the minute. In byte
 * 1, bit 0 is the on flag and bits 7 down to 1 fill repeats[0] to repeats[6].
 */
package com.tools.parser.protocol.parser.version.v2;

import com.tools.base.bean.SmartClock;
import com.tools.util.ByteDataConvertUtil;

public class SmartClockParser extends DataParser<SmartClock> {
    public SmartClockParser(boolean isCompressed, int day) {
        super(201, isCompressed, day);
    }

    @Override
    public SmartClock parse(byte[] data) {

        SmartClock smartClock = new SmartClock();

        smartClock.setId(ByteDataConvertUtil.bytesToIntLittleEndian(data, 0, 1));

        boolean[] repeats = new boolean[7];
        for (int i = 0; i < repeats.length; i++) {
            // i = 0 reads bit 7 and i = 6 reads bit 1.
            int bit = 7 - i;
            repeats[i] = ByteDataConvertUtil.getBits(data[1], bit, bit) == 1;
        }
        smartClock.setRepeats(repeats);
        smartClock.setOpen(ByteDataConvertUtil.getBits(data[1], 0, 0) == 1);

        smartClock.setHour(ByteDataConvertUtil.bytesToIntLittleEndian(data, 2, 1));
        smartClock.setMinute(ByteDataConvertUtil.bytesToIntLittleEndian(data, 3, 1));

        return smartClock;
    }
}

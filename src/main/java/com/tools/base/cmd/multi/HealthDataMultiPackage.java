/*
 * Encodes a health-data read request as a two-byte little-endian length, then a type byte, a count
 * byte and one byte per requested day. Day indexes come from the payload's days array when it has
 * entries; otherwise they run 0 to count - 1. The payload starts null, so it must be set before
 * getData is called.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.MultiHealthData;
import com.tools.util.ByteDataConvertUtil;

/**
 * 读取健康数据指令
 */
public class HealthDataMultiPackage extends BaseMultiPackage<MultiHealthData> {

    @Override
    public byte[] buildHeader(MultiHealthData hd) {

        byte[] header = new byte[2];
        int dataLength = 2;
        // The length is two bytes (type and count) plus the days array's length, or plus the count
        // when days is null; count 3 and no days gives 5.
        int daysLength = hd.getDays() == null ? hd.getCount() : hd.getDays().length;
        dataLength = dataLength + daysLength;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        return header;
    }

    @Override
    public byte[] buildBody(MultiHealthData hd) {
        int daysLength = hd.getCount();
        // The body is sized from the count, not from the days array.
        int dataLength = daysLength + 2;
        byte[] sleep = BaseMultiPackage.createDataCmd(dataLength);
        sleep[0] = (byte) hd.getType().getValue();
        sleep[1] = (byte) hd.getCount();

        //指定同步第几天，未指定时按数量依次同步
        int[] days = hd.getDays();
        if (days != null && days.length > 0) {
            for (int i = 0; i < days.length; i++) {
                sleep[2 + i] = (byte) days[i];
            }
        } else {
            // Without explicit days, count 3 fills the body as [type, 3, 0, 1, 2].
            int count = hd.getCount();
            for (int i = 0; i < count; i++) {
                sleep[2 + i] = (byte) i;
            }
        }
        return sleep;
    }

    protected HealthDataMultiPackage() {
        super(null);
    }
}

/*
 * Encodes a list of alarm clocks as a single package. The header carries the length, a packet
 * count of 1, action 5, the payload length and the alarm count, and each alarm adds a five-byte
 * entry: command code 4, id, a flag byte, hour and minute. An empty list gives an empty header;
 * the body is sized from the stored payload while the loop walks the argument list, and getData
 * passes the same list to both.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.SmartClock;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.ByteUtil;

import java.util.List;

/**
 * @Description: 智能闹钟编辑指令
 */
public class SmartClockMultiPackage extends BaseMultiPackage<List<SmartClock>> {

    public final int entrySize = 5;//每个闹钟实体长度
    public final int commandCode = 4;//指令
    public final int headerSize = 8;//包头长度
    public SmartClockMultiPackage(List<SmartClock> list) {
        super(list);
    }
    @Override
    public byte[] buildHeader(List<SmartClock> list) {

       if (list.size()==0) return new byte[0];

        byte[] header = new byte[headerSize];

        // The length counts every byte after its own two: six header bytes plus five per alarm, so
        // two alarms give 16.
        int dataLength = headerSize + entrySize * list.size() -2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        // The payload length is the alarm-count byte plus the entries, so two alarms give 11.
        int payloadLength = 1 + entrySize * list.size();
        header[2] = 1;//总包数
        byte[] actionTypeBytes = ByteDataConvertUtil.intToBytesLittleEndian(5, 2);//动作指令
        System.arraycopy(actionTypeBytes, 0, header, 3, 2);

        byte[] payloadLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(payloadLength, 2);//有效数据长度
        System.arraycopy(payloadLengthBytes, 0, header, 5, 2);

        // The count comes from the stored payload rather than from the argument.
        header[7] = (byte) mPayload.size();//闹钟总数

        return header;
    }


    @Override
    public byte[] buildBody(List<SmartClock> list) {
        byte[] body = BaseMultiPackage.createDataCmd(entrySize * mPayload.size());

        for (int i = 0; i < list.size(); i++) {
            SmartClock clock = list.get(i);

            // Flag slot 0 holds the on state, and repeat entry j goes to slot 7 - j, so the repeat
            // order is reversed before ByteUtil.boolArrayToInt packs the slots into one value.
            boolean temp[] = new boolean[8];
            if (clock.isOpen()) {
                temp[0] = true;
            }
            boolean[] remind = clock.getRepeats();

            for (int j = 0; j < remind.length; j++) {
                temp[7 - j] = remind[j];
            }
            int byteInt = ByteUtil.boolArrayToInt(temp);


            body[entrySize * i + 0] = (byte) commandCode;
            body[entrySize * i + 1] = (byte) clock.getId();
            // Only the low eight bits of the packed flags are stored.
            body[entrySize * i + 2] = (byte) byteInt;

            body[entrySize * i + 3] = (byte) clock.getHour();
            body[entrySize * i + 4] = (byte) clock.getMinute();
        }
        return body;
    }
}

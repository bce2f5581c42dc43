/*
 * Serialises a contact list into one frame: command byte 0x0D, a two-byte length, a count byte,
 * then for each contact an index byte, a length-prefixed UTF-8 name and a length-prefixed UTF-8
 * phone number.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ContactsParamSet extends BaseParamSet<List<DataConvert.Contact>> {

    public ContactsParamSet(List<DataConvert.Contact> value) {
        super(value);
    }


    @Override
    public byte[] getData() {
        try {
            int contactSize = value.size();
            int totalBytes = 1; // 初始偏移量，1位预留给size
            // Each record costs its name and phone byte lengths plus three bytes for the index and
            // the two length prefixes; the 3 header bytes are added when the array is allocated.
            for (DataConvert.Contact contact : value) {
                totalBytes += contact.name.getBytes("UTF-8").length + contact.phone.getBytes("UTF-8").length + 3;
            }
            int cmd = 0x0D;
            byte[] result = new byte[totalBytes + 3];
            result[0] = (byte) cmd;
            // The helper's two bytes are stored in reverse order; the length covers the count byte
            // and all records.
            byte[] bytes1 = ByteDataConvertUtil.intToBytesLittleEndian(totalBytes, 2);
            result[1] = bytes1[1];
            result[2] = bytes1[0];
            // Count, index and length prefixes are cast to byte, so values above 255 wrap.
            result[3] = (byte) contactSize;
            // offset sums earlier name lengths and dataOffset sums earlier phone lengths plus 3,
            // so record i starts at 4 plus both; one contact "Al" with phone "123" gives
            // totalBytes 9 and records 00 02 'A' 'l' 03 '1' '2' '3' after count 01.
            int offset = 0;
            int dataOffset = 0;
            for (int i = 0; i < contactSize; i++) {
                DataConvert.Contact contact = value.get(i);
                result[offset + 4 + dataOffset] = (byte) i;
                byte[] nameBytes = contact.name.getBytes("UTF-8");
                result[offset + 5 + dataOffset] = (byte) nameBytes.length;
                System.arraycopy(nameBytes, 0, result, offset + 6 + dataOffset, nameBytes.length);
                offset += nameBytes.length;
                byte[] phoneBytes = contact.phone.getBytes("UTF-8");
                result[offset + 6 + dataOffset] = (byte) phoneBytes.length;
                System.arraycopy(phoneBytes, 0, result, offset + 7 + dataOffset, phoneBytes.length);
                dataOffset += phoneBytes.length + 3;
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            // An encoding failure yields an empty frame rather than an exception.
            return new byte[0];
        }
    }
}

/*
 * Encodes one emergency contact: command 0x0C, a two-byte length, then a length-prefixed UTF-8
 * name and a length-prefixed UTF-8 phone number.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset;

import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.base.BaseParamSet;
import com.tools.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;

public class SosContactParamSet extends BaseParamSet<DataConvert.Contact> {
    public SosContactParamSet(DataConvert.Contact value) {
        super(value);
    }

    @Override
    public byte[] getData() {
        try {
            byte[] nameBytes = value.name.getBytes("UTF-8");
            byte[] phoneBytes = value.phone.getBytes("UTF-8");
            // Five bytes cover the command, the two length bytes and the two prefixes; the stored
            // length drops the 3 header bytes, so name "Bo" with phone "112" gives 10 bytes and
            // length 7.
            int totalBytes = nameBytes.length + phoneBytes.length + 5;
            int cmd = 0x0C;
            byte[] result = new byte[totalBytes];
            result[0] = (byte) cmd;
            byte[] bytes1 = ByteDataConvertUtil.intToBytesLittleEndian(totalBytes - 3, 2);
            // The helper's two bytes are stored in reverse order, as in ContactsParamSet.
            result[1] = bytes1[1];
            result[2] = bytes1[0];

            result[3] = (byte) nameBytes.length;
            System.arraycopy(nameBytes, 0, result, 4, nameBytes.length);
            result[4 + nameBytes.length] = (byte) phoneBytes.length;
            System.arraycopy(phoneBytes, 0, result, 5 + nameBytes.length, phoneBytes.length);
            return result;
        } catch (UnsupportedEncodingException e) {
            // On encoding failure the error is logged and an empty frame is returned.
            logger.d("SosContactParamSet:error", e.getMessage());
            return new byte[0];
        }
    }
}

/*
 * Encodes one emergency contact as a seven-byte header followed by a body with a length-prefixed
 * name and a length-prefixed phone number, both in UTF-8. Header and body each encode the strings
 * on their own, so their byte counts match only while the contact is unchanged between the two
 * calls. Empty or null fields count as zero bytes.
 */
package com.tools.base.cmd.multi;

import android.text.TextUtils;

import com.tools.base.bean.SosContact;
import com.tools.util.ByteDataConvertUtil;

import java.io.UnsupportedEncodingException;

/**
 * @Package: com.tools.base.cmd.multi
 * @Description: sos紧急联系人指令对象
 */
public class SosContactMultiPackage extends BaseMultiPackage<SosContact> {


    public final int headerSize=7;
    public SosContactMultiPackage(SosContact contact) {
        super(contact);
    }

    @Override
    public byte[] getData() {
        return super.getData();
    }

    @Override
    public byte[] buildHeader(SosContact sc) {
        // The header holds the two-byte little-endian length, a packet count of 1, action 26 and
        // the two-byte payload length.
        byte[] header = new byte[headerSize];
        int byteLength = 0;
        // UTF-8 is a charset every Java platform must support, so the catch block does not run for
        // this name.
        try {
            if (!TextUtils.isEmpty(sc.getContactName())) {
                byteLength = byteLength + sc.getContactName().getBytes("UTF-8").length;

            }
            if (!TextUtils.isEmpty(sc.getContactPhoneNumber())) {
                byteLength = byteLength + sc.getContactPhoneNumber().getBytes("UTF-8").length;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The length counts every byte after its own two, the body's two length bytes included:
        // for a 2-byte name and a 3-byte number, byteLength is 5, the length is 12 and the payload
        // is 7.
        int dataLength =headerSize + 2 + byteLength - 2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        header[2] = 1;//总包数
        // The payload is the two length-prefix bytes plus the string bytes.
        int payloadLength = 2 + byteLength;
        byte[] actionTypeBytes = ByteDataConvertUtil.intToBytesLittleEndian(26, 2);//动作指令

        System.arraycopy(actionTypeBytes, 0, header, 3, 2);

        byte[] payloadLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(payloadLength, 2);//有效数据长度
        System.arraycopy(payloadLengthBytes, 0, header, 5, 2);
        return header;
    }

    @Override
    public byte[] buildBody(SosContact sc) {
        byte[] nameBuf = new byte[]{};
        byte[] phoneBuf=new byte[]{};
        // Two bytes are reserved for the name and phone length prefixes, which are written even
        // when a field is empty.
        int dataLength = 2;

        try {
            if (!TextUtils.isEmpty(sc.getContactName())) {
                nameBuf = sc.getContactName().getBytes("UTF-8");
                dataLength = dataLength + nameBuf.length;
            }
            if (!TextUtils.isEmpty(sc.getContactPhoneNumber())) {
                phoneBuf = sc.getContactPhoneNumber().getBytes("UTF-8");
                dataLength = dataLength + phoneBuf.length;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] body = BaseMultiPackage.createDataCmd(dataLength);
        //联系人名字
        body[0] = (byte) nameBuf.length;
        System.arraycopy(nameBuf, 0, body, 1, nameBuf.length);
        //联系人号码
        body[nameBuf.length+1] = (byte) phoneBuf.length;
        System.arraycopy(phoneBuf, 0, body, nameBuf.length+2, phoneBuf.length);

        return body;
    }


}

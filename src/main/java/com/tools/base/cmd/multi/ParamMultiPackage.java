/*
 * Encodes a parameter-enable command with a fixed five-byte frame: a little-endian length of 3,
 * the enable flag 0x01 and the enum's value as two little-endian bytes. The payload is the enum
 * passed to the constructor.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.constans.MultiParamEnum;
import com.tools.util.ByteDataConvertUtil;

public class ParamMultiPackage extends BaseMultiPackage<MultiParamEnum> {

    public ParamMultiPackage(MultiParamEnum multiParamEnum) {
        super(multiParamEnum);
    }

    @Override
    public byte[] buildHeader(MultiParamEnum mpe) {
        // The length is always 3, one flag byte plus two value bytes, whatever the enum is.
        int dataLength = 1;

        int len = 2;
        byte[] header = new byte[len];

        dataLength = dataLength + 2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        return header;
    }

    @Override
    public byte[] buildBody(MultiParamEnum multiParamEnum) {
        byte[] body = BaseMultiPackage.createDataCmd(3);

        //功能开通：0x01
        int opening = 1;
        body[0] = (byte) opening;

        //参数值，2字节
        byte[] pa = ByteDataConvertUtil.intToBytesLittleEndian(multiParamEnum.getValue(), 2);
        // An enum value of 0x0102 is stored as 02 01, so the full frame is 03 00 01 02 01.
        System.arraycopy(pa, 0, body, 1, 2);

        return body;
    }
}

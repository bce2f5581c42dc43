/*
 * Encodes a query for a list of enum items. The header holds a two-byte little-endian length and a
 * one-byte item count, and the body holds each item's value as two little-endian bytes, in list
 * order. The payload starts null and must be set before use.
 */
package com.tools.base.cmd.multi;

import com.tools.base.bean.constans.MultiQueryEnum;
import com.tools.util.ByteDataConvertUtil;

import java.util.List;

public class QueryEnumMultiPackage extends BaseMultiPackage<List<MultiQueryEnum>> {

    @Override
    public byte[] buildHeader(List<MultiQueryEnum> multiQueryEnums) {

        byte[] header = new byte[3];

        // The length counts the count byte plus two bytes per item, so two items give 5 and the
        // header 05 00 02.
        int dataLength = 1 + multiQueryEnums.size() * 2;
        byte[] dataLengthBytes = ByteDataConvertUtil.intToBytesLittleEndian(dataLength, 2);
        System.arraycopy(dataLengthBytes, 0, header, 0, 2);

        byte[] count = ByteDataConvertUtil.intToBytesLittleEndian(multiQueryEnums.size(), 1);
        System.arraycopy(count, 0, header, 2, 1);

        return header;
    }

    @Override
    public byte[] buildBody(List<MultiQueryEnum> multiQueryEnums) {
        int dataLength = multiQueryEnums.size() * 2;
        byte[] body = BaseMultiPackage.createDataCmd(dataLength);

        for (int i = 0; i < multiQueryEnums.size(); i++) {
            int param = multiQueryEnums.get(i).getValue();
            byte[] paramBytes = ByteDataConvertUtil.intToBytesLittleEndian(param, 2);
            // Item i fills body bytes 2i and 2i + 1, so the body is exactly 2 * size bytes with no
            // gaps.
            System.arraycopy(paramBytes, 0, body, 2 * i, 2);
        }

        return body;
    }

    protected QueryEnumMultiPackage() {
        super(null);
    }
}

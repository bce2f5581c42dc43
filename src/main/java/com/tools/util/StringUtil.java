/*
 * Reads length-prefixed ASCII fields and dotted-decimal numbers out of raw byte arrays, using
 * ByteDataConvertUtil for the byte reads.
 */
package com.tools.util;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 字符串相关的工具类
 */
public class StringUtil {
    public static final String logTag = StringUtil.class.getSimpleName() + "--->>>";

    public static String readAsciiField(byte[] value, int startIndex) {
        // The end offset is the little-endian 16-bit value in bytes 2 and 3, or 0 when the array
        // is shorter than 4 bytes. It is capped at the array length, and the field runs from
        // startIndex up to it. Example: a 10-byte array with bytes 2-3 = 08 00 gives end 8, and
        // startIndex 5 copies bytes 5 to 7.
        int len = value.length >= 4 ? ByteDataConvertUtil.bytesToIntLittleEndian(value, 2, 2) : 0;
        LogUtil.debug(logTag +"len = " + len);
        len = Math.min(len, value.length);
        int count = Math.max(len - startIndex, 0);
        byte[] dst = new byte[count];
        if (count > 0) {
            System.arraycopy(value, startIndex, dst, 0, count);
        }
        return new String(dst, Charset.forName("ascii"));
    }

    /**
     * byte 转换字符串，使用 ascii 编码
     * @param value

     * @return
     */
    public static String bytesToAsciiString(byte[] value) {
        int startIndex = 5;

        String s = readAsciiField(value, startIndex);

        return s;
    }

    /**
     * 将字节数组转换为点分十进制字符串
     * @param value
     * @param filedIndex
     * @param filedLength
     * @return
     */
    public static String bytesToDottedDecimal(byte[] value, int filedIndex, int filedLength) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < filedLength; i++) {
            int bit = ByteDataConvertUtil.bytesToIntLittleEndian(value,filedIndex + i, 1);
            // 使用英文区域格式化数字
            stringBuilder.append(String.format(Locale.ENGLISH,"%d", bit)).append(".");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString().trim();
    }
}

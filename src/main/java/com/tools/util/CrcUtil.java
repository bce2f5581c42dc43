package com.tools.util;

import java.util.zip.CRC32;

/**
 * 校验工具
 */
public class CrcUtil {

    /**
     * CRC32 of data as 4 little-endian bytes. The OTA headers carry all 4; ZYWL (0xAA, OTA) and
     * headset (0xC0) frames carry the first 2.
     */
    public static byte[] calculateCrc(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return ByteDataConvertUtil.intToBytesLittleEndian((int) crc32.getValue(), 4);
    }

    /**
     * CRC-16/CCITT (poly 0x1021, init 0xFFFF) of data as 2 big-endian bytes, used by the 0xAC case
     * frames.
     */
    public static byte[] calculateCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }

    /**
     * 数据后追加 2 字节校验
     */
    public static byte[] addCrc(byte[] data) {
        byte[] result = new byte[data.length + 2];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(calculateCrc(data), 0, result, data.length, 2);
        return result;
    }
}

/*
 * Converts between byte arrays and hex strings, unsigned integers, bit fields and longs, using
 * only stateless static methods. The integer readers and writers come in little-endian and
 * big-endian pairs that work on one to four bytes, while longs are handled little-endian. Bytes
 * are masked with 0xFF before use, so negative Java bytes are read as 0 to 255.
 */
package com.tools.util;

import java.util.Locale;

/**
 * byte 与其他数据结构间的转换工具类
 */
public class ByteDataConvertUtil {

    /**
     * byte[] 到 16 进制字符串，字节逆序，冒号分隔
     *
     * @param bytes
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();

        // Null or empty input gives null, not an empty string.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Reads from the last byte backwards, so {0x01, 0xAB} becomes "AB:01". A single-digit
            // value gets a leading 0.
            String hexString = Integer.toHexString(bytes[bytes.length - 1 - i] & 0xFF);
            if (hexString.length() < 2) {
                hex.append(0);
            }
            hex.append(hexString);
            hex.append(":");
        }
        // Removes the colon left after the last pair.
        hex.deleteCharAt(hex.length() - 1);
        return hex.toString().trim().toUpperCase(Locale.ENGLISH);
    }

    /**
     * byte[] 到 16 进制字符串，冒号分隔
     * @param bytes
     * @return
     */
    public static String bytesToReversedHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        for (int i = bytes.length - 1; i >= 0; i--) {
            // The descending i combined with length - 1 - i visits bytes from index 0 upward, so
            // {0x01, 0xAB} gives "01:AB", the reverse of bytesToHex.
            String s = Integer.toHexString(bytes[bytes.length - 1 - i] & 0xFF);
            if (s.length() < 2) {
                hex.append(0);
            }
            hex.append(s);
            hex.append(":");
        }
        hex.deleteCharAt(hex.length() - 1);
        return hex.toString().trim().toUpperCase(Locale.ENGLISH);
    }

    public static int bytesToIntLittleEndian(byte[] bytes, int startIndex, int len) {
        // Any len other than 2, 3 or 4 reads one byte. Example: {0x34, 0x12} at startIndex 0 with
        // len 2 gives 0x1234 = 4660. With len 4, a top byte of 0x80 or more makes the result
        // negative. startIndex + len must stay within the array.
        switch (len) {
            case 2:
                return (bytes[startIndex] & 0xff) | ((bytes[startIndex+1] & 0xff) << 8);
            case 3:
                return (bytes[startIndex] & 0xff) | ((bytes[startIndex+1] & 0xff) << 8)
                       | ((bytes[startIndex+2] & 0xff) << 16);
            case 4:
                return (bytes[startIndex] & 0xff) | ((bytes[startIndex+1] & 0xff) << 8)
                       | ((bytes[startIndex+2] & 0xff) << 16) | ((bytes[startIndex+3] & 0xff) << 24);

            default:
                return bytes[startIndex] & 0xff;
        }
    }

    public static int bytesToIntBigEndian(byte[] bytes, int startIndex, int len) {
        // Reads the same byte ranges as the little-endian reader, but the first byte is the most
        // significant: {0x12, 0x34} with len 2 gives 0x1234.
        switch (len) {
            case 2:
                return ((bytes[startIndex] & 0xff) << 8) | (bytes[startIndex+1] & 0xff);
            case 3:
                return ((bytes[startIndex] & 0xff) << 16) | ((bytes[startIndex+1] & 0xff) << 8)
                        | (bytes[startIndex+2] & 0xff);
            case 4:
                return ((bytes[startIndex] & 0xff) << 24) | ((bytes[startIndex+1] & 0xff) << 16)
                        | ((bytes[startIndex+2] & 0xff) << 8) | (bytes[startIndex+3] & 0xff) ;
            default:
                return (bytes[startIndex] & 0xff);
        }
    }

    public static byte[] intToBytesLittleEndian(int data, int len) {
        byte[] bytes4 = new byte[4];
        bytes4[3] = (byte) (0xFF & (data >> 24));
        bytes4[2] = (byte) (0xFF & (data >> 16));
        bytes4[1] = (byte) (0xFF & (data >> 8));
        bytes4[0] = (byte) (0xFF & data);
        byte[] bytes = new byte[len];
        // len must be 0 to 4. The first len bytes are the least significant ones, so 0x1234 with
        // len 2 gives {0x34, 0x12} and any higher bytes are dropped.
        System.arraycopy(bytes4, 0, bytes, 0, len);
        return bytes;
    }

    /**
     * Copies the last len bytes of the big-endian form, which are the least significant ones.
     */
    public static byte[] intToBytesBigEndian(int data, int len) {
        byte[] bytes4 = new byte[4];
        bytes4[0] = (byte) (0xFF & (data >> 24));
        bytes4[1] = (byte) (0xFF & (data >> 16));
        bytes4[2] = (byte) (0xFF & (data >> 8));
        bytes4[3] = (byte) (0xFF & data);
        byte[] bytes = new byte[len];
        // For 0x1234 with len 2, the offset 4 - len = 2 skips the two high bytes and gives {0x12,
        // 0x34}.
        System.arraycopy(bytes4, 4 - len, bytes, 0, len);
        return bytes;
    }

    /**
     * Writes lowercase pairs, each followed by a space, including after the last pair: {0x0A,
     * 0xFF} gives "0a ff ". Null or empty input gives null.
     */
    public static String bytesToHexWithSpaces(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(0xFF & bytes[i]);
            if (hexString.length() < 2) {
                builder.append(0);
            }
            builder.append(hexString).append(" ");
        }
        return builder.toString();
    }

    /**
     * 取 byte 第 n 位的值（0 或 1），n 从最低位 0 开始
     * @param bytes
     * @param n
     * @return
     */
    public static int getBit(byte bytes, int n) {
        int mask = 0x01;
        // Shift binds tighter than &, so this is (bytes >> n) & 1. For 0x05 and n = 2 it gives 1.
        int result = bytes >> n & mask;
        return result;
    }

    /**
     * byte 转换为二进制字符串
     * @param data
     * @return
     */
    public static String byteToBinaryString(byte data) {
        StringBuilder sb = new StringBuilder();
        // The mask keeps the value in 0-255, so toBinaryString never returns a 32-bit negative
        // form. The padding then fills to 8 digits, so 5 gives "00000101".
        String s = Integer.toBinaryString(data & 0xff);
        if (s.length() < 8) {
            String s1 = "00000000";
            String ss = s1.substring(0, 8 - s.length());
            sb.append(ss).append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 取某个字节 8 位中的几位
     *
     * @param data
     * @param bitOffest
     * @param bitLength
     * @return
     */
    public static Integer getBits(byte data, int bitOffest, int bitLength) {

        // Positions count from the most significant bit as index 0, and bitLength works as an
        // inclusive end index rather than a count. Out-of-range or reversed arguments give null.
        if (bitOffest >= 8 || bitLength >= 8 || bitOffest > bitLength) {
            return null;
        }
        String bi= byteToBinaryString(data);
        // Example: 0xB0 is "10110000"; offset 0 and bitLength 2 take "101", which gives 5.
        bi = bi.substring(bitOffest, bitLength+1);
        return Integer.parseInt(bi,2);
    }

    public static byte[] longToBytes(long x, int length) {
        byte[] buffer = new byte[length];
        // Writes little-endian, least significant byte first: 0x0102 with length 2 gives {0x02,
        // 0x01}.
        for (int i = 0; i < length; i++) {
            int offset = (8 * i);
            buffer[i] = (byte)(x >> offset);
        }
        return buffer;
    }


    /**
     * 将字节数组转换为long型
     * 逆序
     * @param bytes
     * @return
     */
    public static long bytesToLong(byte[] bytes) {
        byte[] bytes8 = new byte[8];
        // An 8-byte array is used as it is. A shorter array is zero-padded at the high end, and a
        // longer one has only its first 8 bytes read.
        if (bytes.length == 8) {
            bytes8 = bytes;
        } else {
            for (int i = 0; i < 8; i++) {
                if (i > bytes.length-1) {
                    bytes8[i] = 0;
                } else {
                    bytes8[i] = bytes[i];
                }
            }
        }
        long mask = 0xFF;
        long value = 0;
        // Index 0 is the least significant byte, so {0x02, 0x01} gives 0x0102 = 258.
        value = ((bytes8[7] & mask) << 56)
                | ((bytes8[6] & mask) << 48)
                | ((bytes8[5] & mask) << 40)
                | ((bytes8[4] & mask) << 32)
                | ((bytes8[3] & mask) << 24)
                | ((bytes8[2] & mask) << 16)
                | ((bytes8[1] & mask) << 8)
                | ((bytes8[0] & mask) << 0);
        return value;
    }
}

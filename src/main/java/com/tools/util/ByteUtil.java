/*
 * Packs a boolean array into an int by writing it as a base-2 string with the first element as the
 * highest bit, so {true, false, true} gives 5.
 */
package com.tools.util;

/**
 * byte 相关的工具类
 */
public class ByteUtil {

    public static int boolArrayToInt(boolean[] boolArray) {
        String s = "";
        for (int i = 0; i < boolArray.length; i++) {
            s += (boolArray[i] == true ? "1" : "0" );
        }

        // 将二进制转换为十进制
        return binaryStringToInt(s.trim());
    }

    /**
     * 二进制字符串转换为十进制
     * @param binaryString
     * @return
     */
    public static int binaryStringToInt(String binaryString) {
        return Integer.valueOf(binaryString, 2);
    }

}

/*
 * Formats text with a fixed English locale and left-pads small ints with zeros to two or three
 * digits.
 */
package com.valneza.rondourphone.util;

import java.util.Locale;

public class StringUtil {
    public static String format(String format, Object... args){
        return String.format(Locale.ENGLISH, format, args);
    }

    public static String int2String(int value){
        return int2String(2, value);
    }

    /**
     * Only widths 2 and 3 pad: (3, 7) gives "007", (3, 42) gives "042", (2, 123) stays "123"; any
     * other width returns the plain number.
     */
    public static String int2String(int bit, int value){
        if(bit == 2){
            if(value < 10){
                return "0" + value;
            }
        }else
        if(bit == 3){
            if(value < 100 && value >= 10){
                return "0" + value;
            }else
            if(value < 10) {
                return "00" + value;
            }
        }
        return String.valueOf(value);
    }

}

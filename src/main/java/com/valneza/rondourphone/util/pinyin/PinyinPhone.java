/*
 * Converts names to pinyin with pinyin4j and sorts MyContacts by index letter, then by full
 * pinyin. getIndexLetter produces the letter passed into each contact, and compare reads it back
 * through getPinyin().
 */
package com.valneza.rondourphone.util.pinyin;

import com.valneza.rondourphone.bean.MyContacts;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * Orders contacts by index letter, "#" last, then by the pinyin of their names.
 */
public class PinyinPhone implements Comparator<MyContacts> {
    /**
     * A single format is configured once in the static block and reused by every conversion.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Chinese characters become upper-case pinyin without tones; other characters are kept.
     */
    public static String getPinyin(String text) {
        try {
            // The empty separator joins syllables directly, and true keeps non-Chinese characters,
            // which toUpperCase then raises; for example "Amy王" becomes "AMYWANG".
            return PinyinHelper.toHanYuPinyinString(text, FORMAT, "", true).toUpperCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return text.toUpperCase();
        }
    }

    /**
     * "A" to "Z" from the first letter of the name's pinyin, otherwise "#".
     */
    public static String getIndexLetter(String name) {
        String pinyin = getPinyin(name);
        // An empty name has no first letter, so it falls to "#".
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        // Digits, symbols and anything outside plain A to Z, such as an accented letter, map to
        // "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    @Override
    public int compare(MyContacts o1, MyContacts o2) {
        String letter1 = o1.getPinyin();
        String letter2 = o2.getPinyin();
        // When the letters differ, "#" sorts after every letter and the rest sort alphabetically;
        // equal letters fall through to the full-pinyin comparison.
        if (!letter1.equals(letter2)) {
            if ("#".equals(letter1)) {
                return 1;
            }
            if ("#".equals(letter2)) {
                return -1;
            }
            return letter1.compareTo(letter2);
        }
        // The full pinyin is recomputed on each comparison and breaks ties; under W, "WANG" sorts
        // before "WU".
        return getPinyin(o1.getName()).compareTo(getPinyin(o2.getName()));
    }
}

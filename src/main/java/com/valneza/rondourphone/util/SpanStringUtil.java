/*
 * Builds SpannableString values that mark given substrings of a text with a foreground color, a
 * relative size and a bold or normal style. Every public overload ends in the core overload that
 * takes a boolean, which walks the tip texts in order and sets spans on each match. The other
 * overloads only resolve a color resource, supply a default color, size or boldness, or reorder
 * arguments. The TS-suffixed helpers pass one of the fixed size multipliers declared below.
 */
package com.valneza.rondourphone.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;

import com.valneza.rondourphone.R;

public class SpanStringUtil {

    /**
     * The TS helpers that pass (res, size, mainText) with no color resolve to this overload, so
     * matches fall back to the color_333333 resource; note its argument order differs from the
     * public overload taking (res, mainText, size).
     */
    private static SpannableString createSpannableString(Resources res, @FloatRange float textSize,
            String mainText, String... tipTexts) {

        return createSpannableString(res, R.color.color_333333, textSize, mainText, tipTexts);
    }

    public static SpannableString createSpannableString(Resources res, @ColorRes int textColor,
            @FloatRange float textSize, String mainText, String... tipTexts) {

        // The resource id becomes an ARGB int here; a resource that resolves to 0 is then treated
        // by the core as no color at all.
        int color = res.getColor(textColor);
        return createSpannableString(mainText, color, textSize, tipTexts);
    }

    public static SpannableString createSpannableString(Resources res, @ColorRes int textColor,
                                                        String mainText, @FloatRange float textSize, boolean isBold, String... tipTexts) {

        int color = res.getColor(textColor);
        return createSpannableString(mainText, color, textSize, isBold, tipTexts);
    }

    public static SpannableString createSpannableString(Resources res, @ColorRes int textColor,
            String mainText, @FloatRange float textSize, String... tipTexts) {

        int color = res.getColor(textColor);
        return createSpannableString(mainText, color, textSize, tipTexts);
    }

    /**
     * Defaults the relative size to 2.0, so matches render at twice the surrounding size.
     */
    public static SpannableString createSpannableString(Resources res, @ColorRes int textColor,
            String mainText, String... tipTexts) {

        return createSpannableString(res, textColor, mainText, 2.0f, tipTexts);
    }

    public static SpannableString createSpannableString(Resources res, String mainText,
            @FloatRange float textSize, String... tipTexts) {
        int color = res.getColor(R.color.color_333333);
        return createSpannableString(mainText, color, textSize, tipTexts);
    }

    /**
     * Uses a 1.6 multiplier and, through the next overload, color 0, so matches get only a size
     * and a normal style.
     */
    public static SpannableString createSpannableString(String mainText, String... tipTexts) {

        return createSpannableString(mainText, 1.6f, tipTexts);
    }

    public static SpannableString createSpannableString(Resources res, String mainText, String... tipTexts){

        return createSpannableString(res, mainText, 2.0f, tipTexts);
    }

    public static SpannableString createSpannableString(String mainText,
            @FloatRange float textSize, String... tipTexts) {

        // A color of 0 makes the core skip the ForegroundColorSpan, so matches keep the view's own
        // text color.
        return createSpannableString(mainText, 0, textSize, tipTexts);
    }

    /**
     * Styles each tipText found in mainText, searching in order after the previous match.
     * A color of 0 leaves the color unchanged.
     */
    public static SpannableString createSpannableString(String mainText, @ColorInt int color,
                                                         @FloatRange float textSize, boolean isBold, String... tipTexts) {

        SpannableString spannableString = new SpannableString(mainText);
        int index = 0;
        // Each tip text must be non-null, since String.indexOf throws on null.
        for (int i = 0; i < tipTexts.length; i++) {
            String tipText = tipTexts[i];
            // Searching only from index onward makes repeated tips hit successive occurrences: for
            // "1 and 1" with tips "1","1", the first matches 0..1 and the second, searched in "
            // and 1", matches 6..7.
            int offset = mainText.substring(index).indexOf(tipText);
            // A tip that is not found leaves index where it was, so later tips still search from
            // the end of the last match.
            if (offset < 0) {
                continue;
            }
            // For "Total 12 of 30" with tips "12","30", the first match is 6..8; index becomes 8,
            // " of 30" holds "30" at offset 4, so start is 12 and end 14.
            int start = index + offset;
            int end = start + tipText.length();
            index = end;
            // Only an empty tip gives end equal to start; it sets no span, and as its offset is 0,
            // index stays the same.
            if (end <= start) {
                continue;
            }
            if(color != 0){
                spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A multiplier of exactly 1.0, as TEXT_SIZE_10 gives, would not change the size, so no
            // RelativeSizeSpan is added.
            if(textSize != 1.0f){
                spannableString.setSpan(new RelativeSizeSpan(textSize), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A StyleSpan is always set, NORMAL when not bold; EXCLUSIVE_EXCLUSIVE keeps text
            // later inserted at either edge of a match out of the span.
            spannableString.setSpan(
                    isBold ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL), start,
                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString createSpannableString(String mainText, @ColorInt int color,
            @FloatRange float textSize, String... tipTexts) {

        return createSpannableString(mainText, color, textSize, false, tipTexts);
    }

    /**
     * Multipliers for RelativeSizeSpan; each name holds the multiplier times ten, so TEXT_SIZE_15
     * is 1.5.
     */
    public static final float TEXT_SIZE_25 = 2.5f;
    public static final float TEXT_SIZE_23 = 2.3f;
    public static final float TEXT_SIZE_22 = 2.2f;
    public static final float TEXT_SIZE_20 = 2.0f;
    public static final float TEXT_SIZE_18 = 1.8f;
    public static final float TEXT_SIZE_16 = 1.6f;
    public static final float TEXT_SIZE_15 = 1.5f;
    public static final float TEXT_SIZE_12 = 1.2f;
    public static final float TEXT_SIZE_10 = 1.0f;

    public static SpannableString createSpannableStringTS10(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_10, mainText, tipTexts);
    }

    /**
     * Resolves to the private overload above, so matches get color_333333 and keep their size.
     */
    public static SpannableString createSpannableStringTS10(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_10, mainText, tipTexts);
    }


    public static SpannableString createSpannableStringTS12(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_12, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS12(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_12, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS15(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_15, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS15(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_15, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS16(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_16, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS18(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_18, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS20(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_20, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS20(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_20, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS22(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_22, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS25(Resources res, @ColorRes int textColor, String mainText, String... tipTexts){
        return createSpannableString(res, textColor, TEXT_SIZE_25, mainText, tipTexts);
    }

    public static SpannableString createSpannableStringTS25(Resources res, String mainText, String... tipTexts){
        return createSpannableString(res, TEXT_SIZE_25, mainText, tipTexts);
    }

}

/*
 * Static entry point that turns EQType values into color values and drawable ids, one at a time or
 * as arrays, by delegating to the converter from getImpl.
 */
package com.valneza.rondourphone.convert;

import androidx.annotation.DrawableRes;

import com.valneza.rondourphone.sdk.cmd.enums.EQType;

public class EQResourceManager {

    public static int getColorId(EQType eqType) {
        return getImpl().getColorId(eqType);
    }

    /**
     * The result keeps the input's order and length, and an empty array gives an empty result. One
     * converter serves the whole batch.
     */
    public static int[] getColors(EQType[] eqTypes) {
        IEqResourceConvert impl = getImpl();
        int[] colorIds = new int[eqTypes.length];
        for (int i = 0; i < eqTypes.length; i++) {
            colorIds[i] = impl.getColorId(eqTypes[i]);
        }
        return colorIds;
    }

    @DrawableRes
    public static int getImageId(EQType eqType) {
        return getImpl().getImageId(eqType);
    }

    public static int[] getImages(EQType[] eqTypes) {
        IEqResourceConvert impl = getImpl();
        int[] imageIds = new int[eqTypes.length];
        for (int i = 0; i < eqTypes.length; i++) {
            imageIds[i] = impl.getImageId(eqTypes[i]);
        }
        return imageIds;
    }


    /**
     * Builds a new ZycxEqResouceImpl on every call, so changing this line changes the mapping for
     * every method above.
     */
    private static IEqResourceConvert getImpl() {
        return new ZycxEqResouceImpl();
    }
}

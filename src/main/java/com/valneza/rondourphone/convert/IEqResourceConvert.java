/*
 * Contract mapping an EQType to a color value and to a drawable resource id.
 */
package com.valneza.rondourphone.convert;

import androidx.annotation.DrawableRes;

import com.valneza.rondourphone.sdk.cmd.enums.EQType;

public interface IEqResourceConvert {

    int getColorId(EQType eqType);

    @DrawableRes
    int getImageId(EQType eqType);
}

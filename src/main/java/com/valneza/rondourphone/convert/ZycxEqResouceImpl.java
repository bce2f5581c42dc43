/*
 * Maps each listed EQType to a fixed opaque ARGB color and to a list-icon drawable, falling back
 * to the ZYCX_DEFAULT entry for any other type. Both lookup tables are rebuilt as new HashMaps on
 * every call, so nothing is shared between calls or instances.
 */
package com.valneza.rondourphone.convert;

import android.graphics.Color;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;

import java.util.HashMap;

public class ZycxEqResouceImpl implements IEqResourceConvert{
    /**
     * Despite the name, the result is a packed ARGB color int from Color.parseColor, not a
     * resource id.
     */
    @Override
    public int getColorId(EQType eqType) {
        HashMap<EQType, Integer> colors = new HashMap<>();
        colors.put(EQType.ZYCX_DEFAULT, Color.parseColor("#FFA1A1A1"));
        colors.put(EQType.ZYCX_BASS, Color.parseColor("#FFACBEEA"));
        colors.put(EQType.ZYCX_CINEMA, Color.parseColor("#FFFDC453"));
        colors.put(EQType.ZYCX_DJ, Color.parseColor("#FFACD0FF"));
        colors.put(EQType.ZYCX_POP, Color.parseColor("#FF50DEBC"));
        colors.put(EQType.ZYCX_JAZZ, Color.parseColor("#FFAAC2FF"));
        colors.put(EQType.ZYCX_CLASSICAL, Color.parseColor("#FFFF9EAA"));
        colors.put(EQType.ZYCX_ROCK, Color.parseColor("#FFFDB078"));
        colors.put(EQType.ZYCX_ORIGINAL, Color.parseColor("#FFBAE385"));
        colors.put(EQType.ZYCX_NOSTALGIA, Color.parseColor("#FFCDA077"));
        colors.put(EQType.ZYCX_RHYTHM, Color.parseColor("#FFCD77BF"));
        colors.put(EQType.ZYCX_DANCE, Color.parseColor("#FFE14242"));
        colors.put(EQType.ZYCX_ELECTRONIC, Color.parseColor("#FF37CAEC"));
        colors.put(EQType.ZYCX_NICAM, Color.parseColor("#FFFFA3A6"));
        colors.put(EQType.ZYCX_PERSON, Color.parseColor("#FF70E2F1"));

        // HashMap accepts a null key, so a null eqType also gets this default instead of throwing.
        // The fallback equals the ZYCX_DEFAULT entry.
        return colors.getOrDefault(eqType, Color.parseColor("#FFA1A1A1"));
    }

    @Override
    public int getImageId(EQType eqType) {
        HashMap<EQType, Integer> images = new HashMap<>();
        images.put(EQType.ZYCX_DEFAULT, R.mipmap.hczl_icon_eqmode_list_default);
        images.put(EQType.ZYCX_BASS, R.mipmap.hczl_icon_eqmode_list_bass);
        images.put(EQType.ZYCX_CINEMA, R.mipmap.hczl_icon_eqmode_list_cinema);
        images.put(EQType.ZYCX_DJ, R.mipmap.hczl_icon_eqmode_list_dj);
        images.put(EQType.ZYCX_POP, R.mipmap.hczl_icon_eqmode_list_pop);
        images.put(EQType.ZYCX_JAZZ, R.mipmap.hczl_icon_eqmode_list_jazz);
        images.put(EQType.ZYCX_CLASSICAL, R.mipmap.hczl_icon_eqmode_list_classical);
        images.put(EQType.ZYCX_ROCK, R.mipmap.hczl_icon_eqmode_list_rock);
        images.put(EQType.ZYCX_ORIGINAL, R.mipmap.hczl_icon_eqmode_list_original);
        images.put(EQType.ZYCX_NOSTALGIA, R.mipmap.hczl_icon_eqmode_list_nostalgia);
        images.put(EQType.ZYCX_RHYTHM, R.mipmap.hczl_icon_eqmode_list_rhythm);
        images.put(EQType.ZYCX_DANCE, R.mipmap.hczl_icon_eqmode_list_dance);
        images.put(EQType.ZYCX_ELECTRONIC, R.mipmap.hczl_icon_eqmode_list_electronic);
        // ZYCX_NICAM is the one entry whose icon name does not match its type name; it uses the 3d
        // icon.
        images.put(EQType.ZYCX_NICAM, R.mipmap.hczl_icon_eqmode_list_3d);
        images.put(EQType.ZYCX_PERSON, R.mipmap.hczl_icon_eqmode_list_person);

        // Unlisted or null types get the default icon, matching the color fallback above. A new
        // EQType therefore shows as default until it is added to both tables.
        return images.getOrDefault(eqType, R.mipmap.hczl_icon_eqmode_list_default);
    }
}

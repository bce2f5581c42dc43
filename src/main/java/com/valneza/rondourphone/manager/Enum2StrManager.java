/*
 * Turns a DisplayLocationEnum into its localized dial-position label by using the enum's numeric
 * value as an index into nine resource strings. The strings are ordered as left top, middle and
 * bottom, then right top, middle and bottom, then top, center and bottom.
 */
package com.valneza.rondourphone.manager;

import android.content.Context;

import com.valneza.rondourphone.R;
import com.tools.base.bean.constans.DisplayLocationEnum;

public class Enum2StrManager {


    public static String displayLocation2String(Context ctx, DisplayLocationEnum displayLocationEnum){
        String[] dials = new String[]{
                ctx.getString(R.string.device_dial_leftTop),
                ctx.getString(R.string.device_dial_leftMiddle),
                ctx.getString(R.string.device_dial_leftBottom),
                ctx.getString(R.string.device_dial_rightTop),
                ctx.getString(R.string.device_dial_rightMiddle),
                ctx.getString(R.string.device_dial_rightBottom),
                ctx.getString(R.string.device_dial_top),
                ctx.getString(R.string.device_dial_center),
                ctx.getString(R.string.device_dial_bottom)
        };
        int selectIndex = displayLocationEnum.getValue();
        // Any value above 9 falls back to index 0, the left-top label.
        if(selectIndex>9){
            selectIndex=0;
        }
        return dials[selectIndex];
    }
}

/*
 * Shows each key event setting as a row with an icon for the gesture and the labels of the
 * functions assigned to the left and right sides.
 */
package com.valneza.rondourphone.ui.headset.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GestureEventAdapter extends BaseQuickAdapter<DataConvert.KeyEventSetting, BaseViewHolder>{
    public GestureEventAdapter() {
        super(R.layout.item_gesture_event);
    }

    private String getId(KeyFunction function){
        String strings[] = getContext().getResources().getStringArray(R.array.arr_key_function);
        // The label is the arr_key_function string at the function's key, so every key must be
        // below that array's length.
        return strings[function.getKey()];
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DataConvert.KeyEventSetting settings) {
        int imgId = 0;
        // CLICK and any event not listed share the single-click icon.
        switch (settings.keyEvent){
            case CLICK:
            default:
                imgId = R.mipmap.hczl_icon_gesture_click;
                break;
            case DOUBLE_CLICK:
                imgId = R.mipmap.hczl_icon_gesture_double_click;
                break;
            case TRIPLE_CLICK:
                imgId = R.mipmap.hczl_icon_gesture_third_click;
                break;
            case LONG_CLICK:
                imgId = R.mipmap.hczl_icon_gesture_long_click;
                break;
            case FOUR_CLICK:
                imgId = R.mipmap.hczl_icon_gesture_four_click;
                break;
            case FIVE_CLICK:
                imgId = R.mipmap.hczl_icon_gesture_five_click;
                break;
        }
        baseViewHolder.setImageResource(R.id.img_gesture_status, imgId);
        baseViewHolder.setText(R.id.tv_status_l, getId(settings.left));
        baseViewHolder.setText(R.id.tv_status_r, getId(settings.right));
    }
}

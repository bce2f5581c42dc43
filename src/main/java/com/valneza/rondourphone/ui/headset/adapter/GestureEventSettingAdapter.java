/*
 * Lists key event settings for editing. Each row shows the gesture's name and icon, plus the
 * labels of the functions assigned to the left and right sides. Those labels come from the
 * arr_key_function array, indexed by each function's key.
 */
package com.valneza.rondourphone.ui.headset.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.valneza.rondourphone.view.TextViewDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GestureEventSettingAdapter extends BaseQuickAdapter<DataConvert.KeyEventSetting, BaseViewHolder>{
    public GestureEventSettingAdapter() {
        super(R.layout.item_gesture_setting_list);
    }

    private String getId(KeyFunction function){
        String strings[] = getContext().getResources().getStringArray(R.array.arr_key_function);
        // The function's key indexes the array directly, so every key must be below the array's
        // length.
        return strings[function.getKey()];
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DataConvert.KeyEventSetting keyEvent) {
        // The cast needs tv_gesture_event in the item layout to be a TextViewDrawable.
        TextViewDrawable tvDrawable = (TextViewDrawable) baseViewHolder.getView(R.id.tv_gesture_event);
        // Only these six events set a label and icon. For seven and ten clicks, which have no
        // icon, the holder keeps the text and icon it already had.
        switch (keyEvent.keyEvent){
            case LONG_CLICK:
                // Each case sets both the gesture name string and the matching left drawable on
                // the same view.
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_long_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_long_click));
                break;
            case CLICK:
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_click));
                break;
            case DOUBLE_CLICK:
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_double_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_double_click));
                break;
            case TRIPLE_CLICK:
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_triple_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_third_click));
                break;
            case FOUR_CLICK:
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_four_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_four_click));
                break;
            case FIVE_CLICK:
                baseViewHolder.setText(R.id.tv_gesture_event, R.string.public_key_function_five_click);
                UiUtil.setLeftCompoundDrawables(tvDrawable,getContext().getDrawable(R.mipmap.hczl_icon_gesture_five_click));
                break;
        }
        // The left and right labels are set for every row, whichever event it holds.
        baseViewHolder.setText(R.id.tv_left_event, getId(keyEvent.left));
        baseViewHolder.setText(R.id.tv_right_event, getId(keyEvent.right));
    }
}

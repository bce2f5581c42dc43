/*
 * Binds each light setting to a row whose icon and text depend on whether the value is a level or
 * a time.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.LightSetting;
import com.valneza.rondourphone.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LightSettingAdapter extends BaseQuickAdapter<LightSetting, BaseViewHolder> {

    public LightSettingAdapter() {
        super(R.layout.item_charging_light);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LightSetting item) {
        String content;
        if (item.isLevel()) {
            holder.setImageResource(R.id.img_light_setting, R.mipmap.hczl_icon_item_light_setting_level);
            // Level values read as a percentage: the pattern turns 80 into 80%.
            content = StringUtil.format("%d%%", item.getValue());
        } else {
            holder.setImageResource(R.id.img_light_setting, R.mipmap.hczl_icon_item_light_setting_time);
            // Other values read as seconds: 15 is shown as 15s.
            content = StringUtil.format("%ds", item.getValue());
        }
        holder.setText(R.id.tv_light_setting, content);
    }
}

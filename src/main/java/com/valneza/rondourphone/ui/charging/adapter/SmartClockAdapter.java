/*
 * Binds each alarm to a row with its time, repeat days and an on/off switch whose hand-made
 * changes are written back into the alarm.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.SmartClock;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 闹钟Adapter
 */
public class SmartClockAdapter extends BaseQuickAdapter<SmartClock, BaseViewHolder> {

    public SmartClockAdapter() {
        super(R.layout.item_smart_clock);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SmartClock item) {

        holder.setText(R.id.tv_time, item.getFormatTime());
        holder.setText(R.id.tv_repeat, item.getFormatRepeats(getContext()));
        // The divider shows on every row but the last.
        holder.setVisible(R.id.vw_line, getItemPosition(item) != getItemCount() - 1);

        Switch sw_enable = holder.getView(R.id.sw_enable);
        // Set before setChecked so that call, which is not a press, is ignored by the new
        // listener; only a user's tap changes the alarm.
        sw_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                item.setEnable(isChecked);
            }
        });
        sw_enable.setChecked(item.isEnable());
    }

}

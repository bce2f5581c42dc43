/*
 * Binds each app's package info to a switch row, reusing the notification row layout, with the
 * app's name as the label and its icon drawn on the left.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.widget.Switch;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.pkgpush.PackageInfo;
import com.valneza.rondourphone.view.TextViewDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 其他APP 消息推送
 */
public class OthersAppPushAdapter extends BaseQuickAdapter<PackageInfo, BaseViewHolder> {

    public OthersAppPushAdapter() {
        super(R.layout.item_notification_push);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PackageInfo packageInfo) {
        getItemPosition(packageInfo);

        holder.setText(R.id.tv_item_text, packageInfo.appName);

        Switch sw_selector = holder.getView(R.id.sw_selector);
        sw_selector.setChecked(packageInfo.isOpen());

        // Only a pressed switch writes back to the item, so the setChecked above cannot change an
        // item through a listener left from a previous binding.
        sw_selector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            packageInfo.setOpen(isChecked);
        });

        TextViewDrawable tv_item_text = holder.getView(R.id.tv_item_text);
        tv_item_text.resetLeftDrawable(packageInfo.appIcon);

    }
}

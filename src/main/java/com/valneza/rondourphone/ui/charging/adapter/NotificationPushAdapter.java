/*
 * Binds the app notification switches to rows by position: the position picks the row's icon from
 * a fixed table and, for some rows, a localized label, while other rows use the item's own name.
 * Flipping a switch by hand writes the new state into the item. The last row differs: it has no
 * switch or divider, shows an arrow, gets the label and icon for other apps, and opens
 * OtherPackagePushActivity when tapped.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.ui.charging.activity.OtherPackagePushActivity;
import com.valneza.rondourphone.view.TextViewDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * APP推送
 */
public class NotificationPushAdapter extends BaseQuickAdapter<PackagePush.Item, BaseViewHolder> {

    /**
     * Icons in row order; the entry at index i is drawn for the row at position i, so the item
     * list must come in the same order.
     */
    private final int[] ids = {
            R.mipmap.hczl_icon_notification_push_wechat,
            R.mipmap.hczl_icon_notification_push_qq,
            R.mipmap.hczl_icon_notification_push_facebook,
            R.mipmap.hczl_icon_notification_push_twitter,
            R.mipmap.hczl_icon_notification_push_whats,
            R.mipmap.hczl_icon_notification_push_instagram,
            R.mipmap.hczl_icon_notification_push_sky,
            R.mipmap.hczl_icon_notification_push_kakao_talk,
            R.mipmap.hczl_icon_notification_push_line,
            R.mipmap.hczl_icon_notification_push_linkedin,
            R.mipmap.hczl_icon_notification_push_messenger,
            R.mipmap.hczl_icon_notification_push_snapchat,

            R.mipmap.hczl_icon_notification_push_alipay,
            R.mipmap.hczl_icon_notification_push_taobao,
            R.mipmap.hczl_icon_notification_push_douyin,
            R.mipmap.hczl_icon_notification_push_dingding,
            R.mipmap.hczl_icon_notification_push_jingdong,

            R.mipmap.hczl_icon_notification_push_gmail,
            R.mipmap.hczl_icon_notification_push_viber,
            R.mipmap.hczl_icon_notification_push_youtube,
            R.mipmap.hczl_icon_notification_push_telegram,
            R.mipmap.hczl_icon_notification_push_hangouts,
            R.mipmap.hczl_icon_notification_push_vkontakte,
            R.mipmap.hczl_icon_notification_push_flickr,
            R.mipmap.hczl_icon_notification_push_tumblr,
            R.mipmap.hczl_icon_notification_push_pinterest,
            R.mipmap.hczl_icon_notification_push_truecaller,
            R.mipmap.hczl_icon_notification_push_paytm,
            R.mipmap.hczl_icon_notification_push_zalo,
            R.mipmap.hczl_icon_notification_push_microsoftteams,

            R.mipmap.hczl_icon_notification_push_other
    };

    public NotificationPushAdapter() {
        super(R.layout.item_notification_push);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PackagePush.Item item) {

        int position = getItemPosition(item);

        // Worked out once per bind and captured by the click listener below, so the tap target
        // follows the row's position at bind time.
        boolean isLastPosition = position == getItemCount() - 1;
        holder.setVisible(R.id.line, !isLastPosition);

        // Positions 0 and 12 to 16 show string resources; every other position shows the item's
        // name.
        switch (position) {
            case 0:
                holder.setText(R.id.tv_item_text, R.string.device_remind_wechat);
                break;
            case 12:
                holder.setText(R.id.tv_item_text, R.string.device_remind_alipay);
                break;
            case 13:
                holder.setText(R.id.tv_item_text, R.string.device_remind_taobao);
                break;
            case 14:
                holder.setText(R.id.tv_item_text, R.string.device_remind_douyin);
                break;
            case 15:
                holder.setText(R.id.tv_item_text, R.string.device_remind_dingding);
                break;
            case 16:
                holder.setText(R.id.tv_item_text, R.string.device_remind_jingdong);
                break;
            default:
                holder.setText(R.id.tv_item_text, item.name);
        }

        Switch sw_selector = holder.getView(R.id.sw_selector);
        sw_selector.setChecked(item.enable);

        holder.setVisible(R.id.sw_selector, !isLastPosition);
        holder.setVisible(R.id.img_right, isLastPosition);

        // setChecked above runs while a recycled view may still hold the listener from its
        // previous item; the pressed check keeps that call from writing the old item's state.
        sw_selector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            item.enable = isChecked;
        });

        // 这一行是 其他APP消息提醒 【所有】
        holder.getView(R.id.rel_app_push_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPosition) {
                    getContext().startActivity(new Intent(getContext(), OtherPackagePushActivity.class));
                }
            }
        });

        TextViewDrawable tv_item_text = holder.getView(R.id.tv_item_text);
        int id = 0;
        // Positions past the end of the table leave id at 0, and the text view's drawable is not
        // reset.
        if (position < ids.length) {
            id = ids[position];
        }
        if (id > 0) {
            tv_item_text.resetLeftDrawable(getContext().getDrawable(id));
        }

        // 这里是指 其他第三方APP消息提醒，【单独推送】
        if (isLastPosition) {
            // Runs after the switch and the table lookup so the last row's label and icon replace
            // those set by position.
            holder.setText(R.id.tv_item_text, R.string.device_remind_other);
            tv_item_text.resetLeftDrawable(getContext().getDrawable(R.mipmap.hczl_icon_notification_push_other));
        }

    }
}

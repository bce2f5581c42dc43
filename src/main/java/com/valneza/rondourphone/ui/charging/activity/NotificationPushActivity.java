/*
 * Shows the app's notification-push items in a RecyclerView and saves the list when the user
 * presses back. initViews loads items from PackagePushManager.getAppPush(false) into
 * NotificationPushAdapter and renames any item called Twitter, in any letter case, to "X". It also
 * builds a help message whose text after the first newline is styled as a link. onBackPressed
 * takes getAppPush(true), replaces its items with the adapter's list and stores it through
 * SpManager before the default back handling.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databinding.ActivityNotificationPushBinding;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.pkgpush.PackagePushManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.adapter.NotificationPushAdapter;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivity;

public class NotificationPushActivity extends MvpActivity<BasePresenter, ActivityNotificationPushBinding> {

    /**
     * Holds the list edited on screen. onBackPressed saves its data, so initViews must have set it
     * first.
     */
    private NotificationPushAdapter mAdapter;

    /**
     * Styles the text after the first newline as an underlined link in the app colour. For "A\nB",
     * first is 2 and end is 3, which covers "B". With no newline, indexOf returns -1, so first is
     * 0 and the whole message is styled.
     */
    private void setMsgSpannableStr() {
        String msgStr = getString(R.string.device_error_msg);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(msgStr);
        int first = msgStr.indexOf("\n") + 1;
        int end = msgStr.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_app));
                ds.setUnderlineText(true);
            }

            // The span's own click does nothing; the TextView listener below opens WebViewActivity
            // with 4 for a tap anywhere on the text.
            @Override
            public void onClick(@NonNull View widget) {
            }
        }, first, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tvMsgError.setText(ssb, TextView.BufferType.SPANNABLE);
        getBinding().tvMsgError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(NotificationPushActivity.this, 4);
            }
        });
    }


    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityNotificationPushBinding getViewBinding() {
        return ActivityNotificationPushBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_notification_push);
        mTitleLayout.enableSave(false);
        mAdapter = new NotificationPushAdapter();
        mAdapter.addData(PackagePushManager.getAppPush(false).getPushItems());
        for (PackagePush.Item item : mAdapter.getData()) {
            // The rename changes the adapter's items in place, so "X" is the name onBackPressed
            // saves.
            if ("Twitter".equalsIgnoreCase(item.name)) item.name = "X";
        }
        getBinding().rcyNotificationList.setAdapter(mAdapter);
        setMsgSpannableStr();

    }

    /**
     * 该界面的推送列表保存在APP中
     */
    @Override
    public void onBackPressed() {
        // Unlike initViews, this calls getAppPush with true. The adapter's list replaces its items
        // before saving.
        PackagePush packagePush = PackagePushManager.getAppPush(true);
        packagePush.setPushItems(mAdapter.getData());
        SpManager.setAppPush(packagePush);
        super.onBackPressed();
    }
}

/*
 * First-run consent screen, opened by SplashActivity while the first-run flag is set. It builds
 * the consent text with two tappable links that open WebViewActivity. Agreeing continues to the
 * Bluetooth-permission step, and refusing only closes the screen. Refusing leaves the first-run
 * flag untouched, so the next launch shows this screen again.
 */
package com.valneza.rondourphone.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.base.helper.ViewHelper;
import com.valneza.rondourphone.databinding.ActivitySplashPrivacyBinding;
import com.valneza.rondourphone.ui.setting.activity.WebViewActivity;
import com.valneza.rondourphone.util.StringUtil;
import com.valneza.rondourphone.view.TitleLayout;

public class SplashPrivacyActivity extends BaseActivity<ActivitySplashPrivacyBinding> {
    @Override
    public ActivitySplashPrivacyBinding getViewBinding() {
        return ActivitySplashPrivacyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void initEvents() {
        super.initEvents();

        getBinding().tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toTargetActivity(SplashBluePermissionActivity.class);
                finish();
            }
        });
        // Refuse only finishes this screen. Nothing else is opened here, and the earlier splash
        // screen has already finished.
        getBinding().tvRefuse.setOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        super.initViews();

        TitleLayout titleLayout = ViewHelper.addTitleLayout(findViewById(R.id.parent));
        titleLayout.setVisibility(View.INVISIBLE);

        // Joins the two title strings with an ampersand, for example "Terms&Privacy".
        String s = StringUtil.format("%s&%s", getString(R.string.public_user_service),
                getString(R.string.public_setting_protocol));
        getBinding().tvPrivacy.setText(s);

        bindPrivacyContent();
    }

    /**
     * Marks the user-agreement and privacy-policy titles inside the consent text as links. Each
     * title is found with lastIndexOf, so when it appears more than once only its last occurrence
     * is linked, and a title missing from the text gives -1 and gets no span. For example, a
     * 14-character title found at index 20 spans characters 20 to 34, with the end exclusive.
     */
    private void bindPrivacyContent() {
        String privacyContent = getString(R.string.privacy_content);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(privacyContent);
        int start, end;

        String userAgreement = getResources().getString(R.string.mine_about_userAgreement);
        start = privacyContent.lastIndexOf(userAgreement);
        end = start + userAgreement.length();
        if (start != -1) sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The user-agreement link passes 2 to WebViewActivity.start, while the
                // privacy-policy link below passes 1.
                WebViewActivity.start(SplashPrivacyActivity.this, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));    // 更改字体的颜色
                ds.setUnderlineText(false);        //去除下划线
            }
        }, start, end, 0);

        String privacyPolicy = getResources().getString(R.string.mine_about_privacyPolicy);
        start = privacyContent.lastIndexOf(privacyPolicy);
        end = start + privacyPolicy.length();
        if (start != -1) sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.start(SplashPrivacyActivity.this, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));    // 更改字体的颜色
                ds.setUnderlineText(false);        //去除下划线
            }
        }, start, end, 0);

        // Spans get no clicks without LinkMovementMethod, so this must stay set for either link to
        // react.
        getBinding().tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击, 不设置超链接不生效
        getBinding().tvPrivacyContent.setText(sp, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void onDestroy() {
        // The spans are anonymous inner classes that hold a reference to this activity. Clearing
        // the text before destruction detaches them from the view.
        getBinding().tvPrivacyContent.setText(null);
        super.onDestroy();
    }
}

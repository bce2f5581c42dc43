/*
 * Shows one remote web page chosen by an int flag passed through start: the privacy policy, user
 * agreement, tutorial or notification help. initData sets the title and, only when the network is
 * usable, creates a WebView, adds it to the root layout and loads the page. Otherwise it shows the
 * no-network view. The WebView field stays null in that case, which onDestroy checks before
 * tearing the view down.
 */
package com.valneza.rondourphone.ui.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databinding.ActivityWebviewBinding;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.server.constant.BaseServer;
import com.valneza.rondourphone.util.NetworkUtils;
import com.valneza.rondourphone.util.ui.UiUtil;

public class WebViewActivity extends MvpActivity<BasePresenter, ActivityWebviewBinding> {

    /**
     * The flags run from 1 to 4. A missing extra reads as 0, which matches no case, so no page
     * loads and the title is empty.
     */
    public static final int FLAG_PRIVACY = 0x01;
    public static final int FLAG_USE_PROTOCOL = 0x02;
    public static final int FLAG_USE_TEACH = 0x03;
    public static final int FLAG_USE_NOTIFICATION = 0x04;

    private static final String KEY_INDEX = "KEY_INDEX";

    private WebView webView;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityWebviewBinding getViewBinding() {
        return ActivityWebviewBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void toTargetHtml() {
        // The URL is requested first, and the settings and clients below are applied afterwards in
        // the same call.
        if (getIntent() == null) {
            return;
        }

        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        switch (index) {
            case FLAG_PRIVACY: {
                String url = getUrl("getPrivacyAgreement");
                webView.loadUrl(url);
                break;
            }

            case FLAG_USE_PROTOCOL: {
                String url = getUrl("getUserAgreement");
                webView.loadUrl(url);
                break;
            }

            case FLAG_USE_TEACH: {
                String url = getUrl("getUseTutorial");
                webView.loadUrl(url);
                break;
            }

            case FLAG_USE_NOTIFICATION: {
                // The notification help page picks a Chinese or English file under the help base
                // URL instead of the protocol endpoint.
                String name = BtManager.getInstance().isChinese() ? "push_solve_zh.html" : "push_solve_en.html";
                String url = BaseServer.getHelpUrl() + name;
                webView.loadUrl(url);
                break;
            }
        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);  //支持js
        // With LOAD_NO_CACHE, every load is fetched from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false); //隐藏缩放控件
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            // 跳转http连接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps navigation inside this WebView.
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, final int newProgress) {
                // At 100 the bar is hidden. Otherwise it is shown at the current value, for
                // example 40.
                if (newProgress == 100) {
                    getBinding().progressBar.setVisibility(View.GONE);
                } else {
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                    getBinding().progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private String getUrl(String target) {
        String baseUrl = BaseServer.getBaseUrl();
        // 1 for Chinese, otherwise 0. For example, "getUserAgreement" in Chinese gives baseUrl +
        // "/protocol/getUserAgreement?packageName=com.valneza.rondure&language=1".
        int language = BtManager.getInstance().isChinese() ? 1: 0;
        return String.format(baseUrl + "/protocol/%s?packageName=com.valneza.rondure&language=%d", target, language);
    }

    public CharSequence getTextTitle() {
        // These are the same flags as toTargetHtml. An unknown index gives an empty title.
        switch (getIntent().getIntExtra(KEY_INDEX, 0)) {
            case FLAG_PRIVACY:
                return getString(R.string.mine_about_privacyPolicy);

            case FLAG_USE_PROTOCOL:
                return getString(R.string.mine_about_userAgreement);

            case FLAG_USE_TEACH:
                return getString(R.string.mine_usingtutorial);

            case FLAG_USE_NOTIFICATION:
                return getString(R.string.device_alerts);
        }
        return "";
    }

    @Override
    public void initData() {
        super.initData();

        mTitleLayout.tvTitle.setText(getTextTitle());
        mTitleLayout.enableSave(false);

        if (NetworkUtils.isNetSystemUsable(this)) {
            UiUtil.setVisibility(getBinding().progressBar, true);
            // The WebView is built with the application context and added in code, so the
            // no-network path never creates one.
            webView = new WebView(getApplicationContext());
            getBinding().getRoot().addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            UiUtil.setVisibility(getBinding().tvNoWork, false);
            toTargetHtml();

        } else {
            UiUtil.setVisibility(getBinding().progressBar, false);
            UiUtil.setVisibility(getBinding().tvNoWork, true);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The teardown blanks the page, clears history, disables JavaScript, detaches the
            // view, stops loading and destroys it. Exceptions are caught so that super.onDestroy
            // still runs.
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html",
                        "utf-8", null);
                webView.clearHistory();
                webView.getSettings().setJavaScriptEnabled(false);

                getBinding().getRoot().removeView(webView);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}

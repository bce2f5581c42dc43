package com.valneza.rondourphone.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class MarketUtil {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(MarketUtil.class);

    /**
     * Opens the app store page of packageName; an empty name means this app.
     */
    public static void goToMarket(Activity activity, String packageName) {
        // Falls back to this app's own package when the argument is null or empty.
        String name = TextUtils.isEmpty(packageName) ? activity.getPackageName() : packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.e("没有应用市场", e);
        }
    }
}

package com.valneza.rondourphone.notification;

import android.text.TextUtils;

/**
 * Tidies notification text before it is sent to the device.
 */
public class NotifyStringUtil {
    private static final String WECHAT = "com.tencent.mm";

    public static String specialStringFormat(String packageName, String content) {
        return specialStringFormat(packageName, content, false);
    }

    /**
     * Line breaks become spaces. A notification's content is "title:text"; for WeChat the unread
     * count it puts before the text ("[2条]") is dropped. isSms: content is an SMS body only.
     */
    public static String specialStringFormat(String packageName, String content, boolean isSms) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String result = content.replaceAll("[\\r\\n]+", " ").trim();
        if (!isSms && WECHAT.equals(packageName)) {
            result = result.replaceFirst(":\\[\\d+条\\]", ":");
        }
        return result;
    }
}

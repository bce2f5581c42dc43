/*
 * Turns status-bar notifications into PushMessage objects and decides which packages'
 * notifications are filtered out. For most packages, handlerNotificationMsg builds "title:text"
 * and passes it through NotifyStringUtil. On Xiaomi devices the in-call UI package is routed to
 * parseXiaoMiCallInfo instead. That method relies on the static isSecond flag, which persists
 * across calls, so it skips one call and parses the next. isFilter drops the in-call package
 * except on Xiaomi devices, and for other packages it consults the enable flags in the
 * PackagePushManager configuration.
 */
package com.valneza.rondourphone.service.observer.util;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.valneza.rondourphone.notification.NotifyStringUtil;
import com.valneza.rondourphone.notification.PushMessage;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.pkgpush.PackagePushManager;
import com.valneza.rondourphone.util.AppUtil;
import com.valneza.rondourphone.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushMessageParser {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(PushMessageParser.class);
    /**
     * When false, the next Xiaomi call notification is skipped and this is set to true. It goes
     * back to false after a message is parsed or when the extras are missing.
     */
    private static boolean isSecond = false;

    /** 获取系统通知的内容
     */
    private static String getContent(Notification notification, String packageName) {
        // Stays empty unless both the title and the text are non-empty, and any exception also
        // leaves it empty; for example, title "Build" with text "done" yields "Build:done".
        String content = "";
        try {
            String title = "";
            String text = "";

            // 获取通知的extras对象
            Bundle extras = notification.extras;
            if (extras != null) {
                // 提取通知的标题和内容
                title = extras.getCharSequence(Notification.EXTRA_TITLE, "") + "";
                text = extras.getCharSequence(Notification.EXTRA_TEXT, "") + "";
            }

            // 检查内容是否为空
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
                // 如果内容不为空，拼接标题和内容
                content = title + ":" + text;
            }

        } catch (Exception e) {
            // 日志记录异常信息
            logger.d("解析通知错误:", e);
        }
        return content;
    }

    /**
     * Returns null when the notification is null, when the formatted content is empty or equals
     * "null:null", or when the Xiaomi path skips this call.
     */
    public static PushMessage handlerNotificationMsg(StatusBarNotification sbn, String packageName) {

        Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        PushMessage result = null;
        String content;
        //小米特殊处理
        if (isXiaoMiCall(packageName)) {
            result = parseXiaoMiCallInfo(notification, packageName);
        } else {
            content = getContent(notification, packageName);
            content = NotifyStringUtil.specialStringFormat(packageName, content);
            if (!TextUtils.isEmpty(content) && !content.equals("null:null")) {
                result = new PushMessage(packageName, content);
            }
        }
        return result;

    }


    /**
     * Matches only the exact package name "com.android.incallui".
     */
    public static boolean isCallPackage(String packageName) {
        boolean result = false;
        result = "com.android.incallui".equals(packageName);
        return result;
    }

    /**
     * Returns true when the package's notifications should be dropped. For a package other than
     * the in-call one, the first configured item that lists it decides the result through its
     * enable flag, and a package that no item lists is filtered.
     */
    public static boolean isFilter(String packageName) {
        if (isCallPackage(packageName)) {
            return !isXiaoMiCall(packageName);
        }

        // 获取应用推送配置
        PackagePush appPush = PackagePushManager.getAppPush();

        // 准备一个列表来存储推送项
        List<PackagePush.Item> pushList = new ArrayList<>();

        // 将其他项目和推送项目添加到列表中
        pushList.addAll(appPush.getOtherItems());
        // Other items come before push items in the list, so an other item wins when both kinds
        // list the same package.
        pushList.addAll(appPush.getPushItems());

        // 遍历推送列表
        for (PackagePush.Item item : pushList) {
            // 检查当前项目的包名是否在包列表中
            if (Arrays.asList(item.packageNames).contains(packageName)) {
                // 如果项目未启用，则返回true，表示应该被过滤
                return !item.enable;
            }
        }
        // 如果没有找到匹配的项目，返回true，表示过滤
        return true;
    }

    //小米特殊处理

    public static boolean isXiaoMiCall(String packageName) {
        if (AppUtil.isXiaomi()) {
            return "com.android.incallui".equals(packageName);
        } else return false;
    }

    /**
     * Returns null on the first call of each pair and parses on the second. If the extras are
     * present but the title or text is empty, isSecond stays true and the following call parses
     * again.
     */
    private static PushMessage parseXiaoMiCallInfo(Notification notification, String pkg) {
        //小米来电通知：首次回调跳过，第二次才解析
        if (!isSecond) {
            isSecond = true;
            return null;
        }
        String content = "";
        String subtext;
        Bundle bundle = notification.extras;
        if (bundle != null) {
            content = bundle.getCharSequence(Notification.EXTRA_TITLE, "") + "";
            subtext = bundle.getCharSequence(Notification.EXTRA_TEXT, "") + "";
            logger.d("content:" + content + "  " + "text:" + subtext);
            if (!TextUtils.isEmpty(subtext) && !TextUtils.isEmpty(content)) {

                // Only the title becomes the message content; the text is just required to be
                // non-empty.
                PushMessage message = new PushMessage(pkg, content);
                message.setXiaoMi(true);
                // 设置为false
                isSecond = false;
                return message;
            }
        } else {
            isSecond = false;
        }

        return null;
    }
}

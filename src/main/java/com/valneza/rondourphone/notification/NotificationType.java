/*
 * Maps a notifying app's package name to the device's MessageEnum type. A static table is filled
 * once when the class loads, and getNotificationType does lookups against it. Several package
 * names can share one type; every unknown package falls back to OTHER.
 */
package com.valneza.rondourphone.notification;

import com.tools.base.bean.constans.MessageEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's message type for a notifying app (the apps PackagePushManager offers).
 */
public class NotificationType {
    /**
     * Keyed by package name rather than by type, so one lookup per notification is enough. It is
     * written only in the static block and read-only afterwards.
     */
    private static final Map<String, MessageEnum> TYPES = new HashMap<>();

    static {
        // Each call lists every package that counts as this type. The first two calls register two
        // packages each, and every other call registers one.
        put(MessageEnum.TYPE_WECHAT, "com.tencent.mm", "com.tencent.mmin");
        put(MessageEnum.TYPE_QQ, "com.tencent.tim", "com.tencent.mobileqq");
        put(MessageEnum.TYPE_FACEBOOK, "com.facebook.katana");
        put(MessageEnum.TYPE_TWITTER, "com.twitter.android");
        put(MessageEnum.TYPE_WHATSAPP, "com.whatsapp");
        put(MessageEnum.TYPE_INSTAGRAM, "com.instagram.android");
        put(MessageEnum.TYPE_SKYPE, "com.skype.raider");
        put(MessageEnum.TYPE_KAKAO_TALK, "com.kakao.talk");
        put(MessageEnum.TYPE_LINE, "jp.naver.line.android");
        put(MessageEnum.TYPE_LINKEDIN, "com.linkedin.android");
        put(MessageEnum.TYPE_MESSENGER, "com.facebook.orca");
        put(MessageEnum.TYPE_SNAPCHAT, "com.snapchat.android");
        put(MessageEnum.TYPE_ALIPAY, "com.eg.android.AlipayGphone");
        put(MessageEnum.TYPE_TAOBAO, "com.taobao.taobao");
        put(MessageEnum.TYPE_DOUYIN, "com.ss.android.ugc.aweme");
        put(MessageEnum.TYPE_DINGTALK, "com.alibaba.android.rimet");
        put(MessageEnum.TYPE_JD, "com.jingdong.app.mall");
        put(MessageEnum.TYPE_GMAIL, "com.google.android.gm");
        put(MessageEnum.TYPE_VIBER, "com.viber.voip");
        put(MessageEnum.TYPE_YOUTUBE, "com.google.android.youtube");
        put(MessageEnum.TYPE_TELEGRAM, "org.telegram.messenger.web");
        put(MessageEnum.TYPE_HANGOUTS, "com.google.android.talk");
        put(MessageEnum.TYPE_VKONTAKTE, "com.vkontakte.android");
        put(MessageEnum.TYPE_FLICKR, "com.flickr.android");
        put(MessageEnum.TYPE_TUMBLR, "com.tumblr");
        put(MessageEnum.TYPE_PINTEREST, "com.pinterest");
        put(MessageEnum.TYPE_TRUECALLER, "com.truecaller");
        put(MessageEnum.TYPE_PAYTM, "net.one97.paytm");
        put(MessageEnum.TYPE_ZALO, "com.zing.zalo");
        put(MessageEnum.TYPE_TEAMS, "com.microsoft.teams");
    }

    /**
     * Varargs, so one type can be bound to any number of packages in a single call.
     */
    private static void put(MessageEnum type, String... packageNames) {
        for (String packageName : packageNames) {
            // A package listed again later would overwrite the earlier type, so the last put for a
            // name wins.
            TYPES.put(packageName, type);
        }
    }

    /**
     * OTHER for an app with no type of its own.
     */
    public static MessageEnum getNotificationType(String packageName) {
        // Exact string match. For example, "com.tencent.mmin" gets the same type as
        // "com.tencent.mm", while a package not in the table gets null here and OTHER below.
        MessageEnum type = TYPES.get(packageName);
        return type == null ? MessageEnum.OTHER : type;
    }
}

/*
 * Notification sources, each with a value and a display remark. The constants are declared in
 * value order, so value equals ordinal, from TYPE_PHONE at 0 to TYPE_TEAMS at 32. setRemark edits
 * the shared constant for every user.
 */
package com.tools.base.bean.constans;

/**
 * 消息类型; the value is the ordinal and the bit in the message bitmap. Values 0 to 12 are
 * the basic bits, 13 and up the expanded ones.
 */
public enum MessageEnum implements IConstantsEnum {
    TYPE_PHONE(0, "来电"),
    TYPE_MESSAGE(1, "短信"),
    TYPE_WECHAT(2, "微信"),
    TYPE_QQ(3, "QQ"),
    TYPE_FACEBOOK(4, "Facebook"),
    TYPE_TWITTER(5, "X"),
    TYPE_WHATSAPP(6, "WhatsApp"),
    TYPE_INSTAGRAM(7, "Instagram"),
    TYPE_SKYPE(8, "Skype"),
    TYPE_KAKAO_TALK(9, "KakaoTalk"),
    TYPE_LINE(10, "Line"),
    TYPE_LINKEDIN(11, "LinkedIn"),
    /**
     * OTHER at 12 is the last basic value; the expanded run covers the 20 values from 13 to 32.
     */
    OTHER(12, "其他"),
    TYPE_MESSENGER(13, "Messenger"),
    TYPE_SNAPCHAT(14, "Snapchat"),
    TYPE_ALIPAY(15, "支付宝"),
    TYPE_TAOBAO(16, "淘宝"),
    TYPE_DOUYIN(17, "抖音"),
    TYPE_DINGTALK(18, "钉钉"),
    TYPE_JD(19, "京东"),
    TYPE_GMAIL(20, "Gmail"),
    TYPE_VIBER(21, "Viber"),
    TYPE_YOUTUBE(22, "YouTube"),
    TYPE_TELEGRAM(23, "Telegram"),
    TYPE_HANGOUTS(24, "Hangouts"),
    TYPE_VKONTAKTE(25, "Vkontakte"),
    TYPE_FLICKR(26, "Flickr"),
    TYPE_TUMBLR(27, "Tumblr"),
    TYPE_PINTEREST(28, "Pinterest"),
    TYPE_TRUECALLER(29, "Truecaller"),
    TYPE_PAYTM(30, "Paytm"),
    TYPE_ZALO(31, "Zalo"),
    /**
     * At value 32 this is the 33rd bit, so a bitmap that holds every constant needs more than 32
     * bits.
     */
    TYPE_TEAMS(32, "Microsoft Teams");
    private int value;
    private String remark;

    MessageEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }
}

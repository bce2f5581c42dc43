/*
 * Carries one OTA step or version reply: an int type taken from the TYPE_ constants, a version
 * string and a raw byte payload.
 */
package com.tools.base.bean;

/**
 * OTA升级、获取版本信息
 */
public class OtaBean {
    /**
     * These are plain ints rather than an enum, so setType accepts any value, not just 0 to 9.
     */
    public static final int TYPE_START = 0,//开始升级
            TYPE_FIRMWARE = 1,//固件
            TYPE_IMAGE = 2,//图片
            TYPE_FONT = 3,//字体
            TYPE_YUN = 4,//云方案资源
            TYPE_CUSTOM = 5,//自定义资源
            TYPE_PRAY_CLOCK = 6,//念佛钟资源
            TYPE_LOCAL_MUSIC = 7,//本地音乐资源
            TYPE_ASSIST_SUPPORT_LOCATION = 8,
            TYPE_ASSIST_SUPPORT_SPORT = 9;
    private int type;
    private String version;
    private byte[] values;

    public int getType() {
        return type;
    }

    public byte[] getValues() {
        return values;
    }

    public String getVersion() {
        return version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValues(byte[] values) {
        this.values = values;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The byte payload is left out of the printed text, so it does not appear in logs.
     */
    @Override
    public String toString() {
        return "OtaBean{" +
                "type=" + type +
                ", version='" + version + '\'' +
                '}';
    }
}

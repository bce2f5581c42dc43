package com.tools.base.bean.constans;

/**
 * 设备语言; the value is the bit in the language bitmap and the ordinal, and indexes
 * arr_smartwatch_language_ant_zh.
 */
public enum LanguageEnum implements IConstantsEnum {
    CHINESE(0, "简体中文"),
    ENGLISH(1, "英语"),
    TRADITIONAL_CHINESE(2, "繁体中文"),
    JAPANESE(3, "日语"),
    KOREAN(4, "韩语"),
    GERMAN(5, "德语"),
    FRENCH(6, "法语"),
    SPANISH(7, "西班牙语"),
    ITALIAN(8, "意大利语"),
    PORTUGUESE(9, "葡萄牙语"),
    RUSSIAN(10, "俄语"),
    ARABIC(11, "阿拉伯语"),
    THAI(12, "泰语"),
    VIETNAMESE(13, "越南语"),
    INDONESIAN(14, "印尼语"),
    TURKISH(15, "土耳其语");
    private int value;
    private String remark;

    LanguageEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns null when no constant has this value.
     */
    public static LanguageEnum getLanguageByValue(int value) {
        for (LanguageEnum data : LanguageEnum.values()) {
            if (data.getValue() == value) {
                return data;
            }
        }
        return null;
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

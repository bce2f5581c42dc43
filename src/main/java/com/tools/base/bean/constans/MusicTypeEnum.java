package com.tools.base.bean.constans;

/**
 * 本地音乐格式; the value is the bit in the music type bitmap of the function list.
 */
public enum MusicTypeEnum implements IConstantsEnum {
    MP3(0, "mp3"),
    WAV(1, "wav");
    private int value;
    private String remark;

    MusicTypeEnum(int value, String remark) {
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

package com.tools.base.bean.constans;

/**
 * 多包参数 id, sent as two bytes and echoed as the data type of the multi packet reply.
 */
public enum MultiParamEnum implements IConstantsEnum {
    SMART_CLOCK(5, "闹钟"),
    LANGUAGE(9, "语言"),
    DND_MODE(0x18, "勿扰模式");
    private int value;
    private String remark;

    MultiParamEnum(int value, String remark) {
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

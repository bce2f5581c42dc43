/*
 * Two measurement modes, single (1) and all-day (2), each with a readable remark. As in the other
 * enums here, setRemark alters the shared constant for all callers.
 */
package com.tools.base.bean.constans;

/**
 * 测量方式, as in the function list measure modes.
 */
public enum MeasureDataTypeEnum implements IConstantsEnum {
    SINGLE(1, "单次测量"),
    ALL_DAY(2, "全天测量");
    private int value;
    private String remark;

    MeasureDataTypeEnum(int value, String remark) {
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

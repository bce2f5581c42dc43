/*
 * Four health data kinds with protocol values 1 to 4, each with a readable remark. setRemark
 * changes the remark on the shared enum constant, so every user sees the new text.
 */
package com.tools.base.bean.constans;

/**
 * 健康数据类型, the sub type of the health data multi packet.
 */
public enum HealthEnum implements IConstantsEnum {
    STEP(1, "步数"),
    HEART_RATE(2, "心率"),
    SLEEP(3, "睡眠"),
    EXERCISE(4, "运动");
    private int value;
    private String remark;

    HealthEnum(int value, String remark) {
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

/*
 * Measurement kinds paired with protocol values that are not contiguous: 3 to 5 for heart rate,
 * blood pressure and blood oxygen, then 46 to 49. There is no lookup by value here, so callers
 * compare getValue themselves.
 */
package com.tools.base.bean.constans;

/**
 * 测量数据, by the function list type of each measurement.
 */
public enum MeasureDataEnum implements IConstantsEnum {
    HEART_RATE(3, "心率"),
    BLOOD_PRESSURE(4, "血压"),
    BLOOD_OXYGEN(5, "血氧"),
    BLOOD_SUGAR(46, "血糖"),
    PRESSURE(47, "压力"),
    ECG(48, "心电"),
    BODY_TEMPERATURE(49, "体温");
    private int value;
    private String remark;

    MeasureDataEnum(int value, String remark) {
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

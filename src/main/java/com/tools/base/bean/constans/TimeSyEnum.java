package com.tools.base.bean.constans;

/**
 * 时间制式: the device reports 0 for 24-hour and any other value for 12-hour.
 */
public enum TimeSyEnum implements IConstantsEnum {
    TIME_SY_24(0, "24小时制"),
    TIME_SY_12(1, "12小时制");
    private int value;
    private String remark;

    TimeSyEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns null when no constant has this value.
     */
    public static TimeSyEnum getTimeSyByValue(int value) {
        for (TimeSyEnum data : TimeSyEnum.values()) {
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

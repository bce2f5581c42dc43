package com.tools.base.bean.constans;

/**
 * 设备平台; the value is the platform byte of the function list.
 */
public enum PlatformTypeEnum implements IConstantsEnum {
    RK(0, "RK"),
    JL(1, "杰理");
    private int value;
    private String remark;

    PlatformTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns null when no constant has this value.
     */
    public static PlatformTypeEnum getExerciseTypeByValue(int value) {
        for (PlatformTypeEnum data : PlatformTypeEnum.values()) {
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

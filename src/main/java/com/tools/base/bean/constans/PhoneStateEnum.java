package com.tools.base.bean.constans;

/**
 * 电话状态 sent with the phone state command; 0 ends the call, as in the device call control.
 */
public enum PhoneStateEnum implements IConstantsEnum {
    FINISHED(0, "挂断"),
    ANSWERED(1, "接听");
    private int value;
    private String remark;

    PhoneStateEnum(int value, String remark) {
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

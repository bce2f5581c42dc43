/*
 * Phone platform reported with a value: 0 for Android and 1 for iOS. Each carries a readable
 * remark that setRemark can change for every user.
 */
package com.tools.base.bean.constans;

/**
 * 手机类型
 */
public enum PhoneTypeEnum implements IConstantsEnum {
    ANDROID(0, "安卓"),
    IOS(1, "苹果");
    private int value;
    private String remark;

    PhoneTypeEnum(int value, String remark) {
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

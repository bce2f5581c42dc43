/*
 * Enumerates left-hand and right-hand wearing as codes 0 and 1, each with a remark. Unlike the
 * sibling enums, it offers no lookup from a code back to a constant.
 */
package com.tools.base.bean.constans;

public enum WearStyleEnum implements IConstantsEnum {
    HAND_LEFT(0, "左手佩戴"),
    HAND_RIGHT(1, "右手佩戴");
    private int value;
    private String remark;
    
    WearStyleEnum(int value, String remark) {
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
    
    public void setValue(int value) {
        this.value = value;
    }
}

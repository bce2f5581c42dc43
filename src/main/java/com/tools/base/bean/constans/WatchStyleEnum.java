/*
 * Enumerates three watch body styles. Each pairs an int code, 0 to 2 in declaration order, with a
 * remark string. getWatchStyleByValue maps a stored code back to its constant.
 */
package com.tools.base.bean.constans;

public enum WatchStyleEnum implements IConstantsEnum {
    SQUARE(0, "方款"),
    CIRCLE(1, "纯圆款"),
    RADIUS(2, "圆角款");
    
    private int value;
    private String remark;
    
    WatchStyleEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }
    
    /**
     * Scans values() in order and returns the first constant whose code matches; returns null for
     * any code outside 0..2, so callers must check for null.
     */
    public static WatchStyleEnum getWatchStyleByValue(int value) {
        for (WatchStyleEnum data : WatchStyleEnum.values()) {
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
    
    public void setValue(int value) {
        this.value = value;
    }
}

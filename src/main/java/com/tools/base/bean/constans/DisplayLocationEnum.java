/*
 * Maps nine screen positions to values 0 through 8, laid out as left, right and middle columns
 * that are each split into top, center and bottom. getDisplayLocationByValue turns a stored int
 * back into its constant.
 */
package com.tools.base.bean.constans;

/**
 * @description：显示位置
 */

public enum DisplayLocationEnum implements IConstantsEnum {

    LEFT_TOP(0,"左上"),
    LEFT_CENTER(1,"左中"),
    LEFT_BOTTOM(2,"左下"),
    RIGHT_TOP(3,"右上"),
    RIGHT_CENTER(4,"右中"),
    RIGHT_BOTTOM(5,"右下"),
    MIDDLE_TOP(6,"中上"),
    MIDDLE_CENTER(7,"居中"),
    MIDDLE_BOTTOM(8,"中下"),

    ;

    private int value;
    private String remark;

    DisplayLocationEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose current value
     * matches; for 4 it returns RIGHT_CENTER, and for anything outside 0 to 8 it returns null,
     * which callers must check.
     */
    public static DisplayLocationEnum getDisplayLocationByValue(int value){
        for(DisplayLocationEnum dle: DisplayLocationEnum.values()){
            if(dle.getValue() == value){
                return dle;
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

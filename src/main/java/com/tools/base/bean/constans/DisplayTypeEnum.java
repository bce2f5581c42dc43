/*
 * Names what a display slot shows, CLOSE (0), DATE (1), SLEEP (2), HR (3) and STEP (4), each with
 * a remark, plus a lookup from an int back to its constant.
 */
package com.tools.base.bean.constans;

/**
 *
 * @description：显示类型
 */
public enum DisplayTypeEnum implements IConstantsEnum {

    CLOSE(0,"关闭"),
    DATE(1,"日期"),
    SLEEP(2,"睡眠"),
    HR(3,"心率"),
    STEP(4,"步数"),
    ;

    private int value;
    private String remark;

    DisplayTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * A linear search over values(); 3 yields HR, while 5 or -1 yields null. Because setValue can
     * change a constant's value, the match uses the value at call time, not the declared one.
     */
    public static DisplayTypeEnum getDisplayTypeByValue(int value){
        for(DisplayTypeEnum dte: DisplayTypeEnum.values()){
            if(dte.getValue() == value){
                return dte;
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

/*
 * Defines the device modes NORMAL, TEST and RESERVED with values 0, 1 and 2, each paired with a
 * remark and exposed through IConstantsEnum.
 */
package com.tools.base.bean.constans;

public enum DeviceModeEnum  implements IConstantsEnum {
    NORMAL(0,"正常"),
    TEST(1,"测试"),
    RESERVED(2,"订制");

    private int value;
    private String remark;


    DeviceModeEnum(int value, String remark) {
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

    /**
     * The setters change the constant itself, and since enum constants are shared single
     * instances, the change is seen everywhere that constant is used.
     */
    public void setValue(int value) {
        this.value = value;
    }
}

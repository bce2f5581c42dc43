/*
 * Lists device control commands as IConstantsEnum constants, each holding an int value and a text
 * remark; only FACTORY_AND_SHUTDOWN, with value 14, is defined.
 */
package com.tools.base.bean.constans;

/**
 * @description：设备控制方式
 */

public enum DeviceControllerEnum  implements IConstantsEnum {
    //恢复出厂加关机
    FACTORY_AND_SHUTDOWN(14,"恢复出厂加关机");

    private int value;
    private String remark;

    DeviceControllerEnum(int value, String remark) {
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
     * The byte parameter is widened to int on assignment, so any value set through this method
     * lies between -128 and 127.
     */
    public void setValue(byte value) {
        this.value = value;
    }
}

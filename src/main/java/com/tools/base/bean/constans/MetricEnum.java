/*
 * Unit system choice with protocol values 0 for metric and 1 for imperial. There is no reverse
 * lookup, so mapping a received value back is left to the caller.
 */
package com.tools.base.bean.constans;

/**
 * 公英制: 0 is metric, 1 imperial.
 */
public enum MetricEnum implements IConstantsEnum {
    METRIC(0, "公制"),
    IMPERIAL(1, "英制");
    private int value;
    private String remark;

    MetricEnum(int value, String remark) {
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

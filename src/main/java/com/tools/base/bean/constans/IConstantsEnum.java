package com.tools.base.bean.constans;

/**
 * Common shape of the SDK enums: the protocol value and a readable remark.
 */
public interface IConstantsEnum {

    int getValue();

    String getRemark();

    void setRemark(String remark);
}

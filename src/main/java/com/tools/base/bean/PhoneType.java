/*
 * Wraps one phone type enum, null until set, with no toString of its own.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.PhoneTypeEnum;

public class PhoneType {
    private PhoneTypeEnum type;

    public PhoneTypeEnum getType() {
        return type;
    }

    public void setType(PhoneTypeEnum type) {
        this.type = type;
    }
}

/*
 * Wraps a single phone state enum, which stays null until setState is called; toString prints it.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.PhoneStateEnum;

public class PhoneState {
    private PhoneStateEnum state;

    public PhoneStateEnum getState() {
        return state;
    }

    public void setState(PhoneStateEnum state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "PhoneState{" +
                "state=" + state +
                '}';
    }
}

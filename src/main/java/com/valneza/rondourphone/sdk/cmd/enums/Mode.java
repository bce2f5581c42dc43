/*
 * Pairs code 0x00 with normal playback and 0x01 with low latency, each with a Chinese label, and
 * looks a mode up by its code.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum Mode implements QuickBind2 {
    NORMAL((byte) 0x00, "正常"),
    LOW_LATENCY((byte) 0x01, "低延迟");

    private int key;
    private String remark;

    private Mode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans both constants in declaration order and returns null for any code other than 0x00 or
     * 0x01.
     */
    public static Mode getMode(int key) {
        for (Mode mode:Mode.values()) {
            if (mode.getKey() == key) {
                return mode;
            }
        }
        return null;
    }

    public int getKey() {
        return key;
    }

    public void setKey(byte key) {
        this.key = key;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

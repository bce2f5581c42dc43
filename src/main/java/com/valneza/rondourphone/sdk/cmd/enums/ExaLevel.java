/*
 * Names ambient levels with byte codes from 0x65 up and Chinese labels, and looks a level up by
 * its code through getExaMode.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum ExaLevel implements QuickBind2 {
    /**
     * Exa等级
     */
    COMMUTING((byte) 0x65, "通勤"),
    INDOOR((byte) 0x66, "室内"),
    OUTDOOR((byte) 0x67, "户外"),
    ADAPTER((byte) 0x67, "⾃适应"),
    LOW((byte) 0x67, "轻度"),
    HIGH((byte) 0x67, "深度"),
    NORMAL((byte) 0x67, "普通");

    private int key;
    private String remark;

    private ExaLevel(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Returns the first declared constant whose key matches, so 0x65 gives COMMUTING and 0x67
     * gives OUTDOOR; a code such as 0x00 gives null.
     */
    public static ExaLevel getExaMode(int key) {
        for (ExaLevel exaLevel:ExaLevel.values()) {
            if (exaLevel.getKey() == key) {
                return exaLevel;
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

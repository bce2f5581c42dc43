/*
 * Pairs codes 0x00, 0x01 and 0x02 with left, right and both as a find target, and looks a target
 * up by its code.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum FindMode implements QuickBind2 {
    LEFT((byte) 0x00, "左"),
    RIGHT((byte) 0x01, "右"),
    BOTH((byte) 0x02, "两个");

    private int key;
    private String remark;

    private FindMode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans in declaration order and returns null for any code outside 0x00–0x02, so callers must
     * handle a missing target.
     */
    public static FindMode getFindMode(int key) {
        for (FindMode findMode:FindMode.values()) {
            if (findMode.getKey() == key) {
                return findMode;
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

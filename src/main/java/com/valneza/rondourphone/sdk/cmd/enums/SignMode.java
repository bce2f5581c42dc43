/*
 * Names three signal modes with codes 0x00–0x02 and Chinese labels, and maps a received code back
 * to its mode through getSignMode.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum SignMode implements QuickBind2 {
    /**
     * 三种模式
     */
    COMPATIBLE_MODE((byte) 0x00, "兼容模式"),
    THROUGH_WALL_MODE((byte) 0x01, "穿墙模式"),
    OVERDRIVE_BASS((byte) 0x02, "超速模式");

    private int key;
    private String remark;

    private SignMode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans in declaration order for a matching key; 0x01 gives THROUGH_WALL_MODE, and an unknown
     * code gives null.
     */
    public static SignMode getSignMode(int key) {
        for (SignMode signMode : SignMode.values()) {
            if (signMode.getKey() == key) {
                return signMode;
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

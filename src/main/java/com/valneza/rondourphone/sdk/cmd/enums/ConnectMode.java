/*
 * Pairs the byte codes 0x00, 0x01 and 0x02 with left, right and both, each with a Chinese label,
 * and looks a constant up by its code.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum ConnectMode implements QuickBind2 {
    LEFT((byte) 0x00, "左"),
    RIGHT((byte) 0x01, "右"),
    BOTH((byte) 0x02, "两个");

    private int key;
    private String remark;

    private ConnectMode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order for a matching key, so 0x01 gives RIGHT; any other code,
     * such as 3, gives null, which callers must check.
     */
    public static ConnectMode getConnectMode(int key) {
        for (ConnectMode conmode:ConnectMode.values()) {
            if (conmode.getKey() == key) {
                return conmode;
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

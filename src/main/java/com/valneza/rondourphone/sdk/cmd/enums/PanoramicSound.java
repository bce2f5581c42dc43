/*
 * Names four panoramic sound settings (normal, music, cinema and game) with codes 0x00–0x03 and
 * Chinese labels, and reads a setting back from its code.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum  PanoramicSound implements QuickBind2 {
    NORMAL((byte) 0x00, "正常"),
    MUSIC((byte) 0x01, "⾳乐模式"),
    CINEMA((byte) 0x02, "影院模式"),
    GAME((byte) 0x03, "游戏模式/游戏⾳效");

    private int key;
    private String remark;

    private PanoramicSound(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans values() for a matching key; 0x02 gives CINEMA, and any code above 0x03 or below zero
     * gives null.
     */
    public static PanoramicSound getPanoramicSound(int key) {
        for (PanoramicSound panoramicSound:PanoramicSound.values()) {
            if (panoramicSound.getKey() == key) {
                return panoramicSound;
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

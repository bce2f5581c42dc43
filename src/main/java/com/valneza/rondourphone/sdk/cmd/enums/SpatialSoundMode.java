/*
 * Names three spatial sound modes with codes 0x00–0x02 and Chinese labels, and maps a code back to
 * its mode through getSpatialSoundMode.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;

public enum SpatialSoundMode implements QuickBind2 {
    SOUND_MODE((byte) 0x00, "音响模式"),
    PRIVATE_MODE((byte) 0x01, "私密模式"),
    SPATIAL_BASS((byte) 0x02, "空间低音");

    private int key;
    private String remark;

    private SpatialSoundMode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Scans values() for a matching key; 0x02 gives SPATIAL_BASS, and codes outside 0x00–0x02 give
     * null.
     */
    public static SpatialSoundMode getSpatialSoundMode(int key) {
        for (SpatialSoundMode panoramicSound:SpatialSoundMode.values()) {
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

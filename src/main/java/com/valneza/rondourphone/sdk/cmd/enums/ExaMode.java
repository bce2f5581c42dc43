/*
 * Names the noise-control modes with codes 0x00–0x05 and Chinese labels. getExaMode looks a mode
 * up by its own code. ZycxParser keeps a second table with different values for three of the
 * modes.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;
import com.valneza.rondourphone.sdk.constant.BaseEnumParser;

import java.util.Map;

public enum ExaMode implements QuickBind2 {
    NORMAL((byte) 0x00, "正常模式/关闭降噪"),
    NOISE_DOWN((byte) 0x01, "降噪模式"),
    NO_BLOCK((byte) 0x02, "通透模式"),
    LOW_NOISE_DOWN((byte) 0x03, "轻度降噪"),
    MID_NOISE_DOWN((byte) 0x04, "中度降噪"),
    HIGH_NOISE_DOWN((byte) 0x05, "重度降噪");

    private int key;
    private String remark;

    /**
     * Runs the base setup first, then pairs NORMAL with 0x00, NO_BLOCK with 0x01 and NOISE_DOWN
     * with 0x02. This swaps the codes of the last two relative to getKey. The three graded
     * noise-down modes get no entry here.
     */
    public static final BaseEnumParser<ExaMode> ZycxParser = new BaseEnumParser<ExaMode>() {
        @Override
        public void initLocalMap(Map<ExaMode, Integer> map) {
            super.initLocalMap(map);
            map.put(ExaMode.NOISE_DOWN, 0x02);
            map.put(ExaMode.NORMAL, 0x00);
            map.put(ExaMode.NO_BLOCK, 0x01);
        }
    };

    private ExaMode(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Linear scan by key; codes above 0x05 give null.
     */
    public static ExaMode getExaMode(int key) {
        for (ExaMode exaMode:ExaMode.values()) {
            if (exaMode.getKey() == key) {
                return exaMode;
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

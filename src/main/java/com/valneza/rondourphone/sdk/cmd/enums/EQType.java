/*
 * Names the equaliser presets with their byte codes and Chinese labels. It holds two families:
 * plain presets 0x00–0x0D plus CUSTOM at 0x65, and ZYCX_ presets 0x00–0x0F. The two families reuse
 * the same low codes. ZycxParser hands out the ZYCX_ subset, and isCustomEqType treats the custom
 * preset of either family as custom.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;
import com.valneza.rondourphone.sdk.constant.BaseEnumConvert;

public enum EQType implements QuickBind2 {
    NORMAL((byte) 0x00, "经典"),
    GAME((byte) 0x01, "超重低音"),
    CINEMA((byte) 0x02, "影院⾳效"),
    HIFI((byte) 0x03, "HIFI现场"),
    PERSON((byte) 0x04, "清澈⼈声"),
    DJ((byte) 0x05, "DJ⾳效"),
    POP((byte) 0x06, "流⾏"),
    JAZZ((byte) 0x07, "爵⼠"),
    CLASSICAL((byte) 0x08, "古典"),
    HIGH_PITCH_UP((byte) 0x09, "⾼⾳增强"),
    ORIGINAL((byte) 0x0A, "原声"),
    ROCK((byte) 0x0B, "摇滚经典"),
    COUNTRY((byte) 0x0C, "乡村"),
    STANDARD((byte) 0x0D, "标准"),
    CUSTOM((byte) 0x65, "⾃定义"),
    ZYCX_DEFAULT((byte) 0x00, "默认"),
    ZYCX_BASS((byte) 0x01, "超重低音"),
    ZYCX_CINEMA((byte) 0x02, "影院⾳效"),
    ZYCX_DJ((byte) 0x03, "DJ⾳效"),
    ZYCX_POP((byte) 0x04, "流⾏"),
    ZYCX_JAZZ((byte) 0x05, "爵⼠"),
    ZYCX_CLASSICAL((byte) 0x06, "古典"),
    ZYCX_ROCK((byte) 0x07, "摇滚经典"),
    ZYCX_ORIGINAL((byte) 0x08, "原声"),
    /**怀旧*/
    ZYCX_NOSTALGIA((byte) 0x09, "怀旧"),
    /**律动*/
    ZYCX_RHYTHM((byte) 0x0A, "律动"),
    /**舞曲*/
    ZYCX_DANCE((byte) 0x0B, "舞曲"),
    /**电子*/
    ZYCX_ELECTRONIC((byte) 0x0C, "电子"),
    /**丽音*/
    ZYCX_NICAM((byte) 0x0D, "丽音"),
    /**纯净人声*/
    ZYCX_PERSON((byte) 0x0E, "纯净人声"),
    /**自定义*/
    ZYCX_CUSTOM((byte) 0x0F, "⾃定义");

    /**Zycx中的Eq类型使用本类型的子集*/
    public static final BaseEnumConvert<com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.EQType, EQType> ZycxParser
        = new BaseEnumConvert<com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.EQType, EQType>() {
        // Builds a new array of the fifteen ZYCX_ presets from ZYCX_DEFAULT to ZYCX_PERSON, in
        // this order, for any argument; ZYCX_CUSTOM is not in the list.
        @Override
        public EQType[] convert(com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.EQType[] zycxEQTypes) {
            return new EQType[] {
                    ZYCX_DEFAULT, ZYCX_BASS, ZYCX_CINEMA,
                    ZYCX_DJ, ZYCX_POP, ZYCX_JAZZ, ZYCX_CLASSICAL,
                    ZYCX_ROCK, ZYCX_ORIGINAL, ZYCX_NOSTALGIA,
                    ZYCX_RHYTHM, ZYCX_DANCE, ZYCX_ELECTRONIC,
                    ZYCX_NICAM, ZYCX_PERSON
            };
        }
    };


    private int key;
    private String remark;

    /**
     * The byte argument widens to int; every code here is below 0x80, so no sign extension turns
     * one negative.
     */
    private EQType(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Returns the first constant in declaration order whose key matches. Codes 0x00–0x0D therefore
     * give the plain presets, so 0x01 gives GAME and not ZYCX_BASS. Only 0x0E, 0x0F and 0x65 reach
     * ZYCX_PERSON, ZYCX_CUSTOM and CUSTOM. Any other code gives null.
     */
    public static EQType getEQType(int key) {
        for (EQType eqType:EQType.values()) {
            if (eqType.getKey() == key) {
                return eqType;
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

    /**
     * Compares identities, so it is true for CUSTOM and ZYCX_CUSTOM only.
     */
    public boolean isCustomEqType() {
        return this == EQType.CUSTOM || this == EQType.ZYCX_CUSTOM;
    }
}

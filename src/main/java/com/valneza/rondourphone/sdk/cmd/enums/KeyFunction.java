/*
 * Names button functions with their own codes 0x00–0x17 and Chinese labels. getKeyFunction looks
 * one up by that code. Two parsers, ZycxParser and JieLiParser, each keep their own table of
 * values for a subset of the functions. Both fall back to None when a value resolves to nothing,
 * and each gives a default when asked for the value of null.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;
import com.valneza.rondourphone.sdk.constant.BaseEnumParser;

import java.util.Map;

public enum KeyFunction implements QuickBind2 {
    None((byte) 0x00, "⽆功能"),
    PLAY_PAUSE((byte) 0x01, "播放/暂停"),
    PREVIOUS((byte) 0x02, "上⼀曲"),
    NEXT((byte) 0x03, "下⼀曲"),
    VOICE_HELPER((byte) 0x04, "激活语⾳助⼿"),
    MODE_SWITCH((byte) 0x05, "普通模式/低延迟模式切换"),
    EAX((byte) 0x06, "环境⾳切换"),
    PANORAMIC_SOUND((byte) 0x07, "全景声"),
    GAME((byte) 0x08, "游戏⾳效"),
    FAST_MODE((byte) 0x09, "急速模式"),
    LIGHT_EFFECT((byte) 0x0A, "灯效切换"),
    VOLUME_UP((byte) 0x0B, "增⼤⾳量"),
    VOLUME_DOWN((byte) 0x0C, "降低⾳量"),
    BASS_UP((byte) 0x0D, "低⾳增强"),
    ACCEPT_CALL((byte) 0x0E, "接听来电"),
    HANG_OUT_CALL((byte) 0x0F, "挂断来电"),
    REJECT_CALL((byte) 0x10, "拒接来电"),
    CALLBACK_CALL((byte) 0x11, "回拨来电"),
    TURN_ON((byte) 0x12, "开机"),
    TURN_OFF((byte) 0x13, "关机"),
    CAMERA((byte) 0x14, "拍照"),
    EQ_SWITCH((byte) 0x15, "EQ切换"),
    GAME_SWITCH((byte) 0x16, "游戏模式切换"),
    ANC_SWITCH((byte) 0x17, "ANC 切换");

    /**
     * Table for ZycxParser: fifteen functions get values 0x00–0x0E in an order unlike their own
     * codes.
     */
    public static final BaseEnumParser<KeyFunction> ZycxParser = new BaseEnumParser<KeyFunction>() {
        @Override
        public KeyFunction getKeyByValue(int value) {
            // A value whose lookup yields null, for example one with no entry in this table, comes
            // back as None, so this parser never returns null.
            KeyFunction keyFunction = super.getKeyByValue(value);
            if (keyFunction == null) {
                return KeyFunction.None;
            }
            return keyFunction;
        }

        @Override
        public int getValueByKey(KeyFunction key) {
            // A null function is sent as PLAY_PAUSE's own code, 0x01; in this table 0x01 is also
            // PLAY_PAUSE.
            if (key == null) {
                return PLAY_PAUSE.getKey();
            }
            return super.getValueByKey(key);
        }

        @Override
        public void initLocalMap(Map<KeyFunction, Integer> map) {
            // Base setup runs first; these entries then pair each function with this parser's
            // value. For example, VOLUME_UP is 0x04 here but has its own code 0x0B, and
            // getKeyFunction(0x04) gives VOICE_HELPER instead. FAST_MODE, CAMERA and the other
            // functions left out have no value in this table.
            super.initLocalMap(map);
            map.put(KeyFunction.None, 0x00);
            map.put(KeyFunction.PLAY_PAUSE, 0x01);
            map.put(KeyFunction.PREVIOUS, 0x02);
            map.put(KeyFunction.NEXT, 0x03);
            map.put(KeyFunction.VOLUME_UP, 0x04);
            map.put(KeyFunction.VOLUME_DOWN, 0x05);
            map.put(KeyFunction.ACCEPT_CALL, 0x06);
            map.put(KeyFunction.REJECT_CALL, 0x07);
            map.put(KeyFunction.HANG_OUT_CALL, 0x08);
            map.put(KeyFunction.EAX, 0x09);
            map.put(KeyFunction.VOICE_HELPER, 0x0A);
            map.put(KeyFunction.CALLBACK_CALL, 0x0B);
            map.put(KeyFunction.EQ_SWITCH, 0x0C);
            map.put(KeyFunction.GAME_SWITCH, 0x0D);
            map.put(KeyFunction.ANC_SWITCH, 0x0E);
        }
    };

    /**
     * Table for JieLiParser: nine functions, with values that skip 0x01 and 0x02.
     */
    public static final BaseEnumParser<KeyFunction> JieLiParser = new BaseEnumParser<KeyFunction>() {
        @Override
        public KeyFunction getKeyByValue(int value) {
            // As in ZycxParser, a null lookup result becomes None.
            KeyFunction keyFunction = super.getKeyByValue(value);
            if (keyFunction == null) {
                return KeyFunction.None;
            }
            return keyFunction;
        }

        @Override
        public int getValueByKey(KeyFunction key) {
            // A null function is sent as None's code, 0x00, which is also None's value in this
            // table.
            if (key == null) {
                return KeyFunction.None.getKey();
            }
            return super.getValueByKey(key);
        }

        @Override
        public void initLocalMap(Map<KeyFunction, Integer> map) {
            // PLAY_PAUSE is 0x05 here but 0x01 in ZycxParser and in its own code. VOLUME_UP and
            // VOLUME_DOWN are 0x09 and 0x0A here, against 0x04 and 0x05 there.
            super.initLocalMap(map);
            map.put(KeyFunction.None, 0x00);
            map.put(KeyFunction.PREVIOUS, 0x03);
            map.put(KeyFunction.NEXT, 0x04);
            map.put(KeyFunction.PLAY_PAUSE, 0x05);
            map.put(KeyFunction.ACCEPT_CALL, 0x06);
            map.put(KeyFunction.REJECT_CALL, 0x07);
            map.put(KeyFunction.CALLBACK_CALL, 0x08);
            map.put(KeyFunction.VOLUME_UP, 0x09);
            map.put(KeyFunction.VOLUME_DOWN, 0x0A);
        }
    };

    private int key;
    private String remark;

    private KeyFunction(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Uses the enum's own codes only, not either parser's table; codes above 0x17 give null.
     */
    public static KeyFunction getKeyFunction(int key) {
        for (KeyFunction keyFunction:KeyFunction.values()) {
            if (keyFunction.getKey() == key) {
                return keyFunction;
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

/*
 * Names eight button gestures, from one press to ten, with codes 0x00–0x07 and Chinese labels.
 * getKeyEvent reads a gesture from its code. ZycxParser builds a second table from an explicit
 * list passed to defaultInit.
 */
package com.valneza.rondourphone.sdk.cmd.enums;

import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;
import com.valneza.rondourphone.sdk.constant.BaseEnumParser;

import java.util.Map;

public enum KeyEvent implements QuickBind2 {
    DOUBLE_CLICK((byte) 0x00, "双击"),
    TRIPLE_CLICK((byte) 0x01, "三击"),
    LONG_CLICK((byte) 0x02, "长按"),
    CLICK((byte) 0x03, "单击"),
    FOUR_CLICK((byte) 0x04, "四击"),
    FIVE_CLICK((byte) 0x05, "五击"),
    SEVEN_CLICK((byte) 0x06, "七击"),
    TEN_CLICK((byte) 0x07, "十击");

    /**
     * After the base setup, passes all eight gestures to defaultInit with CLICK moved to the
     * front. The other seven keep declaration order, so this list's order differs from the getKey
     * codes, where CLICK is 0x03.
     */
    public static final BaseEnumParser<KeyEvent> ZycxParser = new BaseEnumParser<KeyEvent>() {
        @Override
        public void initLocalMap(Map<KeyEvent, Integer> map) {
            super.initLocalMap(map);
            defaultInit(new KeyEvent[]{KeyEvent.CLICK, KeyEvent.DOUBLE_CLICK, KeyEvent.TRIPLE_CLICK,
                    KeyEvent.LONG_CLICK, KeyEvent.FOUR_CLICK, KeyEvent.FIVE_CLICK, KeyEvent.SEVEN_CLICK,
                    KeyEvent.TEN_CLICK}, map);
        }
    };

    private int key;
    private String remark;

    private KeyEvent(byte key, String remark) {
        this.key = key;
        this.remark = remark;
    }

    /**
     * Returns the gesture whose own code matches, so 0x03 gives CLICK; codes above 0x07 give null.
     */
    public static KeyEvent getKeyEvent(int key) {
        for (KeyEvent keyEvent:KeyEvent.values()) {
            if (keyEvent.getKey() == key) {
                return keyEvent;
            }
        }
        return null;
    }

    public int getKey() {
        return key;
    }

    /**
     * Sets the key on a single shared enum instance, so every later getKey and getKeyEvent call
     * sees the new value.
     */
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

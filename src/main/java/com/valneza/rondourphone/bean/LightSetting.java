package com.valneza.rondourphone.bean;

/**
 * One row of the case's display settings: brightness level (type 1) or display time (type 2).
 */
public class LightSetting {
    public static final int TYPE_LEVEL = 1;
    public static final int TYPE_TIME = 2;

    private final int type;
    private final int value;

    public LightSetting(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public boolean isLevel() {
        return type == TYPE_LEVEL;
    }

    public int getValue() {
        return value;
    }
}

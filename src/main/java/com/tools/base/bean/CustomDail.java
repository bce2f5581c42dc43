/*
 * Holds the settings of a custom dial: a font colour stored as a plain int, a display location,
 * and the display types chosen for the slots above and below the time. Setters and getters pass
 * values through unchanged, and toString prints all four fields for logging.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.DisplayLocationEnum;
import com.tools.base.bean.constans.DisplayTypeEnum;

public class CustomDail {
    private int fontColor;//字体颜色
    private DisplayLocationEnum position;
    /**
     * Both slots share one enum type and stay null until their setters are called.
     */
    private DisplayTypeEnum timeTop, timeBottom;

    public int getFontColor() {
        return fontColor;
    }

    public DisplayLocationEnum getPosition() {
        return position;
    }

    public DisplayTypeEnum getTimeBottom() {
        return timeBottom;
    }

    public DisplayTypeEnum getTimeTop() {
        return timeTop;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setPosition(DisplayLocationEnum position) {
        this.position = position;
    }

    public void setTimeBottom(DisplayTypeEnum timeBottom) {
        this.timeBottom = timeBottom;
    }

    public void setTimeTop(DisplayTypeEnum timeTop) {
        this.timeTop = timeTop;
    }

    @Override
    public String toString() {
        return "CustomDail{" +
                "fontColor=" + fontColor +
                ", position=" + position +
                ", timeTop=" + timeTop +
                ", timeBottom=" + timeBottom +
                '}';
    }
}

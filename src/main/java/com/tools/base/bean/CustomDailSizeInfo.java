/*
 * Carries screen and thumbnail sizes for a custom dial as four ints. They can be set all at once
 * through the four-argument constructor or one by one through setters. It implements Serializable,
 * and every field is a primitive.
 */
package com.tools.base.bean;

import java.io.Serializable;

public class CustomDailSizeInfo implements Serializable {
    private int screenWidth, screenHeight, thumbWidth, thumbHeight;

    /**
     * Leaves all four sizes at zero until the setters run.
     */
    public CustomDailSizeInfo() {
    }

    /**
     * Arguments go in the order screen width, screen height, thumb width, thumb height; all are
     * ints, so swapping two still compiles.
     */
    public CustomDailSizeInfo(int screenWidth, int screenHeight, int thumbWidth, int thumbHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    @Override
    public String toString() {
        return "CustomDailSizeInfo{" +
                "screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                '}';
    }
}

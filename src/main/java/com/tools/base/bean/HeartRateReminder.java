/*
 * Holds the heart-rate alert switch and its max and min limits. The class has setters but no
 * getters, so toString is the only reader of these fields here.
 */
package com.tools.base.bean;

/**
 * 心率预警
 */
public class HeartRateReminder {
    private boolean isOpen;
    private int max, min;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "HeartRateReminder{" +
                "isOpen=" + isOpen +
                ", max=" + max +
                ", min=" + min +
                '}';
    }
}

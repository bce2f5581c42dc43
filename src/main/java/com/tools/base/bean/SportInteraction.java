/*
 * Carries a single sample of time, step count and heart rate. It is built either empty or through
 * the three-value constructor, then read or changed through plain getters and setters.
 */
package com.tools.base.bean;

/**
 * @description：运动交互数据
 */

public class SportInteraction {

    private int time;
    private int step;
    private int hr;

    /**
     * Leaves time, step and hr at zero, so the object can be created first and filled in later
     * through the setters.
     */
    public SportInteraction() {

    }

    public SportInteraction(int time, int step, int hr) {
        this.time = time;
        this.step = step;
        this.hr = hr;
    }

    public int getHr() {
        return hr;
    }

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SportInteraction{" +
                "time=" + time +
                ", step=" + step +
                ", hr=" + hr +
                '}';
    }
}

/*
 * Holds one reading of step, distance and calories as ints, with no units fixed here. It can be
 * built empty, with all three at zero, or through the three-argument constructor.
 */
package com.tools.base.bean;

/**
 * 设备实时计步数据
 */
public class RealData {
    /**
     * 步数
     */
    private int step;
    /**
     * 距离
     */
    private int distance;
    /**
     * 卡路里
     */
    private int calories;

    public RealData() {
    }

    /**
     * The order is step, distance, calories; all are ints, so a swapped pair still compiles.
     */
    public RealData(int step, int distance, int calories) {
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "RealData{" +
                "step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                '}';
    }
}

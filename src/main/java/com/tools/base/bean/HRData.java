/*
 * Holds heart rate figures for a day: maximum, minimum and average, a details array and an int
 * day. The array is stored and returned as given, so the caller and this object share it.
 */
package com.tools.base.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 心率数据
 */
public class HRData implements Serializable {
    private int max, min, avg;
    private int[] details;
    private int day;

    public int getAvg() {
        return avg;
    }

    public int getDay() {
        return day;
    }

    public int[] getDetails() {
        return details;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * day is left out of the printed text, and a null details array prints as null.
     */
    @Override
    public String toString() {
        return "HRData{" +
                "max=" + max +
                ", min=" + min +
                ", avg=" + avg +
                ", details=" + Arrays.toString(details) +
                '}';
    }
}

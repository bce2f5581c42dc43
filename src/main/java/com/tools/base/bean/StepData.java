/*
 * Holds the step totals for one calendar day, given as separate year, month and day ints, along
 * with calories, distance and an int array of details. It is Serializable and has only plain
 * accessors with no validation, so the stored values are exactly what callers set.
 */
package com.tools.base.bean;

import java.io.Serializable;

/**
 * @description：步数数据
 */

public class StepData implements Serializable {

    /**
     * details is kept by reference as passed to setDetails and is left out of toString, so log
     * output shows only the date and the three totals.
     */
    private int[] details;
    private int step;
    private int calories;
    private int distance;
    private int year;
    private int month;
    private int day;

    public int getCalories() {
        return calories;
    }

    public int getDay() {
        return day;
    }

    public int[] getDetails() {
        return details;
    }

    public int getDistance() {
        return distance;
    }

    public int getMonth() {
        return month;
    }

    public int getStep() {
        return step;
    }

    public int getYear() {
        return year;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }

}

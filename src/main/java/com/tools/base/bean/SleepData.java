/*
 * Holds one sleep record as a Serializable bean with deep, light and awake totals, a start and end
 * time, a day value, an int array of details and a list of Item entries that each pair a time with
 * a state. Every field is read and written only through plain getters and setters, with no checks
 * or derived values, so callers must fill it consistently themselves.
 */
package com.tools.base.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * @description：睡眠数据
 */

public class SleepData implements Serializable {

    private int deep;
    private int light;
    private int awake;
    private int startTime;
    private int endTime;
    /**
     * setDetails stores the caller's array and getDetails hands back that same array, so later
     * changes to it by either side show up in this object too.
     */
    private int details[];
    private int day;
    private List<Item> items;

    public int getAwake() {
        return awake;
    }

    public int getDay() {
        return day;
    }

    public int getDeep() {
        return deep;
    }

    public int[] getDetails() {
        return details;
    }

    public int getEndTime() {
        return endTime;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getLight() {
        return light;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // day and items are left out of this string, so a logged SleepData shows the totals, the
        // time span and the details array only; Arrays.toString prints the element values, or
        // "null" when details was never set.
        return "SleepData{" +
                "deep=" + deep +
                ", light=" + light +
                ", awake=" + awake +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", details=" + Arrays.toString(details) +
                '}';
    }


    /**
     * Item is Serializable as well because SleepData, itself Serializable, keeps Items in its
     * items list.
     */
    public static class Item implements Serializable {
        private int time;
        private int state;

        public int getState() {
            return state;
        }

        public int getTime() {
            return time;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

}

/*
 * Mutable holder for the drink reminder: an on/off switch, a start and end time split into hour
 * and minute fields, and a cycle value. Every setter stores its argument unchecked, so the ranges
 * of hour, minute and cycle are left to the caller. toString lists all six fields.
 */
package com.tools.base.bean;

/**
 * 喝水提醒: switch, time window and reminder cycle.
 */
public class DrinkReminder {
    private boolean isOpen;
    /**
     * All five ints default to 0 until set, so an unset reminder reads as 00:00 to 00:00 with
     * cycle 0.
     */
    private int startHour, startMinute, endHour, endMinute, cycle;

    public int getCycle() {
        return cycle;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        return "DrinkReminder{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", cycle=" + cycle +
                '}';
    }
}

/*
 * Holds the drink-water reminder settings: an on/off switch, a start and end time kept as separate
 * hour and minute fields, plus count, period and currentCups values.
 */
package com.valneza.rondourphone.bean;

public class DrinkWaterRemind {
    /**
     * No constructor sets defaults, so a new object is switched off with every number 0, that is a
     * 00:00 to 00:00 window.
     */
    private boolean isOpen;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * The setters store any int without range checks, so hours outside 0 to 23 or minutes outside
     * 0 to 59 are kept as given.
     */
    private int count;
    private int period;
    private int currentCups;

    public int getCount() {
        return count;
    }

    public int getCurrentCups() {
        return currentCups;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getPeriod() {
        return period;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentCups(int currentCups) {
        this.currentCups = currentCups;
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

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    @Override
    public String toString() {
        return "DrinkWaterRemind{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", count=" + count +
                ", period=" + period +
                ", currentCups=" + currentCups +
                '}';
    }
}

/*
 * Holds the long-sitting reminder settings: an on/off switch, a start and end time kept as hour
 * and minute fields, and a period value.
 */
package com.valneza.rondourphone.bean;

public class LongSitRemind {
    private boolean isOpen;
    private int startHour;
    private int endHour;
    private int endMinute;
    private int startMinute;
    private int period;

    /**
     * Defaults to switched off, a 10:00 to 22:00 window and period 30; the setters below change
     * these values with no range checks.
     */
    public LongSitRemind() {
        isOpen = false;
        startHour = 10;
        endHour = 22;
        period = 30;
        endMinute = 0;
        startMinute = 0;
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
}

/*
 * Mutable holder for a do-not-disturb switch and its start and end times, kept as separate hour
 * and minute fields. The setters store values as given, with no range checks, so keeping hours and
 * minutes valid is up to the caller. toString prints all five fields. The app's DndMode subclass
 * reuses these fields unchanged.
 */
package com.tools.base.bean;

/**
 * 勿扰模式: switch and the start/end time of the quiet period.
 */
public class DndModeReminder {
    private boolean isOpen;
    private int startHour, startMinute, endHour, endMinute;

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
        return "DndModeReminder{" +
                "isOpen=" + isOpen +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}

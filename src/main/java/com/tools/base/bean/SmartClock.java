/*
 * Mutable holder for one alarm: id, hour, minute, an on/off switch and seven repeat flags.
 * toString prints the flags through Arrays.toString, as in [true, false, ...].
 */
package com.tools.base.bean;

import java.util.Arrays;

/**
 * 闹钟: repeats[0..6] are the week days, sent in bits 7..1 of the flag byte; open is bit 0.
 */
public class SmartClock {
    private int id;
    private int hour;
    private int minute;
    private boolean isOpen;
    /**
     * Starts as seven false entries. setRepeats stores the caller's array itself and getRepeats
     * returns that same array, so a change made through either reference shows up here. Nothing
     * checks that the length is 7.
     */
    private boolean[] repeats = new boolean[7];

    public int getHour() {
        return hour;
    }

    public int getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public boolean[] getRepeats() {
        return repeats;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRepeats(boolean[] repeats) {
        this.repeats = repeats;
    }

    @Override
    public String toString() {
        return "SmartClock{" +
                "id=" + id +
                ", hour=" + hour +
                ", minute=" + minute +
                ", isOpen=" + isOpen +
                ", repeats=" + Arrays.toString(repeats) +
                '}';
    }
}

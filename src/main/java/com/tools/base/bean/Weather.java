/*
 * Bundles one weather report as plain ints: a code, the current temperature, a quality value, a
 * low and max pair, a second pair named tmrLow and tmrMax, a future value, and a timestamp split
 * into six parts. Each field has a getter and a setter and no range checks, so nothing ties a low
 * to its max or the date parts to a real calendar date. toString lists every field in declaration
 * order.
 */
package com.tools.base.bean;

/**
 * @description：天气
 */

public class Weather {

    private int future;
    private int code;
    /**
     * temperature and the low and max fields are all ints, so any fractional reading has to be
     * rounded or scaled before it is set.
     */
    private int temperature;
    private int quality;
    private int low;
    private int max;
    private int tmrLow;
    private int tmrMax;
    /**
     * The timestamp is spread over six separate fields rather than one date value, so a caller
     * must set all six; any left unset stay at 0.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getCode() {
        return code;
    }

    public int getDay() {
        return day;
    }

    public int getFuture() {
        return future;
    }

    public int getHour() {
        return hour;
    }

    public int getLow() {
        return low;
    }

    public int getMax() {
        return max;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getQuality() {
        return quality;
    }

    public int getSecond() {
        return second;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTmrLow() {
        return tmrLow;
    }

    public int getTmrMax() {
        return tmrMax;
    }

    public int getYear() {
        return year;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFuture(int future) {
        this.future = future;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTmrLow(int tmrLow) {
        this.tmrLow = tmrLow;
    }

    public void setTmrMax(int tmrMax) {
        this.tmrMax = tmrMax;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "future=" + future +
                ", code=" + code +
                ", temperature=" + temperature +
                ", quality=" + quality +
                ", low=" + low +
                ", max=" + max +
                ", tmrLow=" + tmrLow +
                ", tmrMax=" + tmrMax +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}

/*
 * Models one exercise session: start and end dates as longs, a type, heart rate, duration, steps,
 * calories, distance, and GPS tracks kept as a list of lists of SportGps points. The constructor
 * creates an empty outer list, so addGpsList can append a segment right away. Each call adds one
 * inner list as its own track segment, and getGpsList returns that live outer list, so callers see
 * and can change the stored tracks. toString nests the string of every SportGps, which formats
 * each point's timestamp through TimeUtil.formatDate.
 */
package com.tools.base.bean;

import com.tools.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description：运动数据
 */

public class SportData {

    private long startDate;
    private int sportType;
    private int sportHR;
    private int sportTime;
    private int sportStep;
    private int sportCalories;
    private int sportDistance;
    private long endDate;
    /**
     * Each inner list is one batch of points handed to addGpsList; there is no setter, so after
     * construction this field is never null.
     */
    private List<List<SportGps>> gpsList;

    public SportData() {
        gpsList = new ArrayList<>();
    }

    /**
     * The list is appended by reference, not copied; passing null adds a null entry, which
     * toString then prints as "null".
     */
    public void addGpsList(List<SportGps> gps) {
        gpsList.add(gps);
    }

    public long getEndDate() {
        return endDate;
    }

    public List<List<SportGps>> getGpsList() {
        return gpsList;
    }

    public int getSportCalories() {
        return sportCalories;
    }

    public int getSportDistance() {
        return sportDistance;
    }

    public int getSportHR() {
        return sportHR;
    }

    public int getSportStep() {
        return sportStep;
    }

    public int getSportTime() {
        return sportTime;
    }

    public int getSportType() {
        return sportType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setSportCalories(int sportCalories) {
        this.sportCalories = sportCalories;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportHR(int sportHR) {
        this.sportHR = sportHR;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "SportData{" +
                "startDate=" + startDate +
                ", sportType=" + sportType +
                ", sportHR=" + sportHR +
                ", sportTime=" + sportTime +
                ", sportStep=" + sportStep +
                ", sportCalories=" + sportCalories +
                ", sportDistance=" + sportDistance +
                ", endDate=" + endDate +
                ", gpsList=" + gpsList +
                '}';
    }

    /**
     * Points are filled by writing the public fields directly, since the class has no accessors.
     */
    public static class SportGps {
        public int timeOffset;
        public long startTimeStamp;
        public double longitude;
        public double latitude;

        @Override
        public String toString() {
            return "SportGps{" +
                    "latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", timeOffset=" + timeOffset +
                    ", startTimeStamp=" + TimeUtil.formatDate(new Date(startTimeStamp * 1000), "yyyy-MM-dd HH:mm:ss") +
                    '}';
        }
    }
}

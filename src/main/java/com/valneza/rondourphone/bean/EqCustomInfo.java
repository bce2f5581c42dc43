/*
 * Keeps one custom equalizer preset: a name, a checked flag, a SlideYLine of draggable chart
 * points and a DataConvert.CustomEqExpand object. The constructor builds ten flat points, create
 * and empty wrap it with a name, and reset rebuilds the points for a different band count. An
 * empty name marks a placeholder entry that isEmptyItem detects.
 */
package com.valneza.rondourphone.bean;

import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.view.chart.SlideYChartPoint;
import com.valneza.rondourphone.view.chart.SlideYLine;

import java.util.ArrayList;

public class EqCustomInfo {
    private DataConvert.CustomEqExpand customEqExpand;
    private SlideYLine slideYLine;
    private boolean checked;
    private String name;

    /**
     * Starts with ten points at x = 0, 2, 4 and so on up to 18, all at y = 0, which is a flat
     * curve, and a new CustomEqExpand; reset(10) builds the same points.
     */
    public EqCustomInfo() {
        slideYLine = new SlideYLine();
        SlideYChartPoint slideYChartPoint;
        slideYChartPoint = new SlideYChartPoint(0, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(2, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(4, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(6, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(8, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(10, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(12, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(14, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(16, 0);
        slideYLine.addPoint(slideYChartPoint);
        slideYChartPoint = new SlideYChartPoint(18, 0);
        slideYLine.addPoint(slideYChartPoint);
        customEqExpand = new DataConvert.CustomEqExpand();
    }

    /**
     * Builds a flat preset with the given name; a null name gives an entry that isEmptyItem does
     * not treat as empty.
     */
    public static EqCustomInfo create(String name) {
        EqCustomInfo eqCustomInfo = new EqCustomInfo();
        eqCustomInfo.setName(name);
        return eqCustomInfo;
    }

    /**
     * Uses the empty name that isEmptyItem tests for; create("") gives the same kind of entry.
     */
    public static EqCustomInfo empty() {
        EqCustomInfo eqCustomInfo = new EqCustomInfo();
        eqCustomInfo.setName("");
        return eqCustomInfo;
    }

    public DataConvert.CustomEqExpand getCustomEqExpand() {
        return customEqExpand;
    }

    public String getName() {
        return name;
    }

    public SlideYLine getSlideYLine() {
        return slideYLine;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEmptyItem() {
        // The constant comes first, so a null name returns false instead of throwing.
        return "".equals(name);
    }

    /**
     * Replaces the point list with num flat points spaced 2 apart, for example reset(5) gives x =
     * 0, 2, 4, 6, 8 at y = 0; num of 0 or less leaves an empty line, and the name, checked flag
     * and CustomEqExpand stay as they were.
     */
    public void reset(int num) {
        slideYLine.setPoints(new ArrayList<>());
        for (int i = 0; i < num; i++) {
            SlideYChartPoint slideYChartPoint = new SlideYChartPoint(i * 2, 0);
            slideYLine.addPoint(slideYChartPoint);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCustomEqExpand(DataConvert.CustomEqExpand customEqExpand) {
        this.customEqExpand = customEqExpand;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the whole line object, so any view still holding the previous SlideYLine no longer
     * sees this preset's points.
     */
    public void setSlideYLine(SlideYLine slideYLine) {
        this.slideYLine = slideYLine;
    }
}

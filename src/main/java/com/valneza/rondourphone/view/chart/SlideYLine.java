package com.valneza.rondourphone.view.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A curve of DragChartLineView: its points in x order and its colour (e.g. "#999999").
 */
public class SlideYLine {
    private List<SlideYChartPoint> points = new ArrayList<>();
    private String color;

    public void addPoint(SlideYChartPoint point) {
        points.add(point);
    }

    public List<SlideYChartPoint> getPoints() {
        return points;
    }

    public void setPoints(List<SlideYChartPoint> points) {
        this.points = points;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

package com.valneza.rondourphone.view.chart;

/**
 * One point of a SlideYLine: x is fixed, y is what the user drags.
 */
public class SlideYChartPoint {
    private float centerX;
    private float centerY;

    public SlideYChartPoint(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }
}

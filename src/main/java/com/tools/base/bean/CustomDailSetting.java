/*
 * Keeps a list of dial elements without repeats; addDisplayData records an element and isHidden
 * later reports whether it was recorded, so an element counts as hidden only once it has been
 * added.
 */
package com.tools.base.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomDailSetting {
    private List<DisplayData> displayData = new ArrayList<>();

    public void addDisplayData(DisplayData data) {
        // The contains check keeps each element at most once, so adding TIME twice leaves one
        // entry.
        if (!displayData.contains(data))
            displayData.add(data);
    }

    public boolean isEmpty() {
        return displayData.isEmpty();
    }

    public boolean isHidden(DisplayData data) {
        return displayData.contains(data);
    }

    public enum DisplayData {
        /**
         * 显示时间
         */
        TIME,
        /**
         * 上方数据
         */
        TIME_TOP,
        /**
         * 下方数据
         */
        TIME_BOTTOM,
        /**
         * 字体颜色
         */
        FONT_COLOR
    }

    @Override
    public String toString() {
        return "CustomDailSetting{" +
                "displayData=" + displayData +
                '}';
    }
}

/*
 * Describes what a custom dial can support: whether colour is supported, screen and thumbnail
 * sizes, a vertical offset, and a list of supported display locations. The numeric fields are
 * public and start at zero, so an unset size looks the same as a real zero.
 */
package com.tools.base.bean;

import com.tools.base.bean.constans.DisplayLocationEnum;

import java.util.ArrayList;
import java.util.List;

public class CustomDailExpand {
    public boolean colorSupport = false;
    public int screenWidth = 0, screenHeight = 0, thumbWidth = 0, thumbHeight = 0, yOffset = 0;
    private List<DisplayLocationEnum> supportDisplayLocation = new ArrayList<>();

    /**
     * Appends without a duplicate check, so the same location can appear twice.
     */
    public void addSupportDisplayLocation(DisplayLocationEnum displayLocation) {
        supportDisplayLocation.add(displayLocation);
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object.
     */
    public List<DisplayLocationEnum> getSupportDisplayLocation() {
        return supportDisplayLocation;
    }

    @Override
    public String toString() {
        return "CustomDailExpand{" +
                "colorSupport=" + colorSupport +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", yOffset=" + yOffset +
                ", supportDisplayLocation=" + supportDisplayLocation +
                '}';
    }
}

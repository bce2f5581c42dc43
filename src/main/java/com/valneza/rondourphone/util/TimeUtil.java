/*
 * Adds formatting shortcuts that hand on to the parent's getCurrentDateTime and formatDate.
 */
package com.valneza.rondourphone.util;

import java.util.Date;

/**
 * App-side names for com.tools.util.TimeUtil.
 */
public class TimeUtil extends com.tools.util.TimeUtil {

    public static String defaultFormatTime() {
        return getCurrentDateTime();
    }

    public static String formatTime(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * time is in seconds.
     */
    public static String formatTime(long time, String pattern) {
        // Seconds times 1000 gives the milliseconds that Date expects; 60 becomes 60000 ms, one
        // minute after the epoch.
        return formatDate(new Date(time * 1000L), pattern);
    }
}

/*
 * Formats dates as strings with SimpleDateFormat in the English locale and the default time zone.
 * getCurrentDateTime uses "yyyy-MM-dd HH:mm:ss".
 */
package com.tools.util;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getCurrentDateTime() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow(@NonNull  String formatTemplate) {
        return formatDate(Calendar.getInstance().getTime(), formatTemplate);
    }

    public static String formatDate(@NonNull Date date, @NonNull String formatTemplate) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(formatTemplate, Locale.ENGLISH).format(date);
    }
}

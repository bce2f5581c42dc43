package com.valneza.rondourphone.util;

public class ForegroundServiceUtil {
    /**
     * Notification id of KeepAliveService's foreground notification.
     */
    public static final int FOREGROUND_SERVICE = 1001;
}

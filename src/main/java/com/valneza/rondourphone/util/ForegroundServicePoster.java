/*
 * Builds an ongoing low-importance notification titled with the app name and makes it the
 * service's foreground notification. On Android 8 and later it first creates the channel the
 * notification needs. A refusal is logged and reported as false, so callers can carry on.
 */
package com.valneza.rondourphone.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

/**
 * Puts a service in the foreground with a notification showing the app's icon and name.
 */
public class ForegroundServicePoster {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ForegroundServicePoster.class);
    /**
     * A single fixed channel shared by every foreground service that uses this helper.
     */
    private static final String CHANNEL_ID = "foreground_service";

    /**
     * False when the system refuses.
     */
    public static boolean enableForeground(Service service, int notificationId) {
        String appName = AppUtil.getAppName(service);
        Notification.Builder builder;
        // From Android 8 a notification must name a channel; creating one whose id already exists
        // doesn't add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            // Low importance posts without sound; the channel is named after the app.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        builder.setSmallIcon(service.getApplicationInfo().icon).setContentTitle(appName).setOngoing(true);
        try {
            // The system can refuse with a runtime exception, and that exception is caught here.
            service.startForeground(notificationId, builder.build());
            return true;
        } catch (RuntimeException e) {
            logger.e("启动前台服务失败", e);
            return false;
        }
    }

    public static void disableForeground(Service service, int notificationId) {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }
}

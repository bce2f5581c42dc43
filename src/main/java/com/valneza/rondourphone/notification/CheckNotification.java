/*
 * Static helpers for the notification-listener permission. One method checks whether access is
 * granted, one opens the system screen where the user grants it, and one makes the system bind the
 * listener again.
 */
package com.valneza.rondourphone.notification;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.valneza.rondourphone.service.MsgPushService;

/**
 * Access to the notification listener (MsgPushService) that forwards notifications.
 */
public class CheckNotification {

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        // Compares at package level: true when any listener of this app's package is enabled in
        // the system list, not only MsgPushService.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void openSetting(Activity activity) {
        // Only opens the system screen and returns no result, so callers must call the check
        // again, for example on resume.
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /**
     * Turns the listener component off and on again, which makes the system bind it anew.
     */
    public static void reEnabledNotification(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, MsgPushService.class);
        // The order matters: disable first, then enable. DONT_KILL_APP keeps the app's process
        // running through both changes.
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}

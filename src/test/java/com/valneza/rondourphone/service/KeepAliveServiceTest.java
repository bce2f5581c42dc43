package com.valneza.rondourphone.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.ForegroundServiceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J52: KeepAliveService goes to the foreground with its notification. MainActivity starts it only
 * below Android 14 (CallBackTaskImpl.startService skips it from 14 on); Robolectric runs SDK 35 here,
 * so the service is started as the system would start it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void serviceGoesToForegroundWithItsNotification() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(MyApp.getInstance()).getNextStartedService());

        Intent started = new Intent(MyApp.getInstance(), KeepAliveService.class);
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(ForegroundServiceUtil.FOREGROUND_SERVICE, shadowOf(service).getLastForegroundNotificationId());
    }
}

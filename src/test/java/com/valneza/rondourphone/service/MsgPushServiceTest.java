/*
 * Checks that notifications posted to MsgPushService reach a connected ZYCX stub case as
 * notification frames, and that the saved per-app push settings hold one app back. The settings
 * are edited and saved before the service is built. Notifications are then fed to it directly, and
 * the stub is pumped so queued frames arrive. Finally the frames the stub received are decoded to
 * text.
 */
package com.valneza.rondourphone.service;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.pkgpush.PackagePush;
import com.valneza.rondourphone.pkgpush.PackagePushManager;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * J53: a posted notification of a chosen app reaches the case once; an app switched off in the
 * push settings (J30) sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgPushServiceTest {

    /**
     * Builds the notification as the system would post it: the package doubles as op package, the
     * id is 1, there is no tag, and the post time is the one given, so posting one object twice
     * repeats the same time.
     */
    private static StatusBarNotification posted(String pkg, String title, String text, long postTime) {
        Notification notification = new Notification.Builder(MyApp.getInstance(), "chat")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, postTime);
    }

    /** Texts of the notification frames (ZYCX 0x0D) the case took in. */
    private static List<String> pushedTexts(StubDevice stub) {
        List<String> texts = new ArrayList<>();
        for (byte[] frame : stub.received()) {
            if ((frame[0] & 0xFF) == 0xAC && frame[1] == 0x0D) {
                // The two bytes after the code form a big-endian length that counts one byte more
                // than the UTF-8 text, which starts at offset 5; for "Ann:see you at 6" (16 bytes)
                // the field is 17.
                int len = ((frame[2] & 0xFF) << 8 | (frame[3] & 0xFF)) - 1;
                texts.add(new String(frame, 5, len, StandardCharsets.UTF_8));
            }
        }
        return texts;
    }

    @Test
    public void chosenAppsNotificationReachesTheCaseOnce() {
        StubDevice stub = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        PackagePush push = PackagePushManager.getAppPush();
        for (PackagePush.Item item : push.getPushItems()) {
            // Every push item that lists WhatsApp among its packages is switched off, and the
            // whole setting is saved below.
            if (Arrays.asList(item.packageNames).contains("com.whatsapp")) {
                item.enable = false;
            }
        }
        SpManager.setAppPush(push);
        MsgPushService service = Robolectric.buildService(MsgPushService.class).create().get();

        // Skype is posted twice but may be sent once. The newline becomes a space and the title is
        // joined to the text with a colon.
        StatusBarNotification skype = posted("com.skype.raider", "Ann", "see you\nat 6", 1000L);
        service.onNotificationPosted(skype, null);
        service.onNotificationPosted(skype, null);
        service.onNotificationPosted(posted("com.whatsapp", "Bob", "hi", 2000L), null);
        StubDevice.pump(1000);

        assertEquals(Collections.singletonList("Ann:see you at 6"), pushedTexts(stub));
    }
}

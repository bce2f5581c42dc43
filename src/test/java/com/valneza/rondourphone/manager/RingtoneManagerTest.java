/*
 * Tests the phone ringing for the case's find-phone key. setUp waits for the start tasks to
 * finish, gives the phone a default ringtone, sets up RingtoneManager and connects a stub case.
 * Each test then sends FIND_PHONE events and pumps the stub device. ringing() reads the ringtone
 * through RingtoneManager's private fields, and the test checks vibration on the shadow vibrator.
 * AppLauncher reuses setPhoneRingtone and ringing, which are public and static for that reason.
 */
package com.valneza.rondourphone.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Vibrator;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.shadow.ShadowPlainRingtone;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.task.manager.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * J55: the case's find-phone key rings and vibrates the phone; the case, or a volume key, stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlainRingtone.class)
public class RingtoneManagerTest {
    private StubDevice stub;
    private Vibrator vibrator;

    @Before
    public void setUp() throws InterruptedException {
        // the start tasks set RingtoneManager up on their own thread
        for (int i = 0; i < 500 && !TaskManager.getInstance().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Context app = MyApp.getInstance();
        setPhoneRingtone(app);
        vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        stub = Phone.connect(StubDevice.Kind.ZYCX_CASE);
    }

    /** Gives the phone a default ringtone, then sets RingtoneManager up as the start task does. */
    public static void setPhoneRingtone(Context app) {
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        android.media.RingtoneManager.setActualDefaultRingtoneUri(app, android.media.RingtoneManager.TYPE_RINGTONE, tone);
        // Registers the tone with the shadow media player as 3000 ms long and ready with no
        // preparation delay, so it can be loaded and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // init runs only after the default ringtone URI is in place.
        RingtoneManager.getInstance().init(app);
    }

    public static boolean ringing() {
        // Depends on the private field names mRunnable and ringtone, so renaming either breaks
        // this check.
        Object runnable = ReflectionHelpers.getField(RingtoneManager.getInstance(), "mRunnable");
        Ringtone ringtone = ReflectionHelpers.getField(runnable, "ringtone");
        return ringtone.isPlaying();
    }

    @Test
    public void findPhoneRingsAndVibratesUntilTheCaseStopsIt() {
        // A value of 1 starts the ringing and 0 stops it. Pumping for 300 ms lets the event reach
        // the app.
        stub.sendEvent(StubDevice.Event.FIND_PHONE, 1);
        StubDevice.pump(300);
        assertTrue(ringing());
        assertTrue(shadowOf(vibrator).isVibrating());

        stub.sendEvent(StubDevice.Event.FIND_PHONE, 0);
        StubDevice.pump(300);
        assertFalse(ringing());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void volumeKeyStopsRinging() {
        stub.sendEvent(StubDevice.Event.FIND_PHONE, 1);
        StubDevice.pump(300);
        // The broadcast is delivered on the main looper, so the looper is idled before the ringing
        // is checked. Vibration is not checked here.
        MyApp.getInstance().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ShadowLooper.idleMainLooper();
        assertFalse(ringing());
    }
}

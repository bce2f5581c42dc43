/*
 * Checks that music events from a connected ZYCX case drive the phone: keys 1 to 3 become play,
 * next and previous media keys, key 4 with a value sets the music volume, and key 5 raises it one
 * step. It reads the results back from Robolectric's audio manager shadow. A REQUEST event then
 * makes the app answer with a frame whose code is 0x0A, carrying the music state and the current
 * volume.
 */
package com.valneza.rondourphone.manager.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.stub.device.StubDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J56: the case's music keys reach the phone's player and volume; the case asks for the music
 * state and gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {

    @Test
    public void musicKeysFromTheCaseDriveThePlayerAndVolume() {
        StubDevice stub = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        AudioManager audio = (AudioManager) MyApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager shadow = shadowOf(audio);
        // Volumes below are derived from this maximum, so the test holds whatever value the shadow
        // reports.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        for (int key : new int[]{1, 2, 3}) {
            stub.sendEvent(StubDevice.Event.MUSIC, key);
            StubDevice.pump(200);
        }
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : shadow.getDispatchedMediaKeyEvents()) {
            // Only down events are compared, so the list holds one code per key whatever up events
            // accompany them.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(event.getKeyCode());
            }
        }
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS), keys);

        // Key 4 carries a percentage: 50 gives half the maximum by integer division, so a maximum
        // of 15 gives 7.
        stub.sendEvent(StubDevice.Event.MUSIC, 4, 50);
        StubDevice.pump(200);
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Key 5 raises the volume by one step from there, 7 to 8 in the same example.
        stub.sendEvent(StubDevice.Event.MUSIC, 5);
        StubDevice.pump(200);
        assertEquals(max / 2 + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // playing (0) at that volume
        shadow.setIsMusicActive(true);
        stub.sendEvent(StubDevice.Event.REQUEST, 0);
        StubDevice.pump(300);
        // The loop keeps the last matching frame, so an earlier reply with the same code cannot
        // satisfy the check.
        byte[] reply = null;
        for (byte[] frame : stub.received()) {
            if ((frame[0] & 0xFF) == 0xAC && frame[1] == 0x0A) {
                reply = frame;
            }
        }
        // Bytes 4 and 5 are zero and byte 6 is the volume just set.
        assertArrayEquals(new byte[]{0, 0, (byte) (max / 2 + 1)}, Arrays.copyOfRange(reply, 4, 7));
    }
}

/*
 * Robolectric test that writes a small song into the app cache, serves it through a MediaStore
 * provider and connects a stub case through the Devices rule. It then drives
 * LocalMusicSettingActivity and the LocalMusicSearchingActivity it starts, building both by hand.
 * One test runs three sends in order: one cancelled during a resend wait, one that reaches the
 * stub's OTA receiver, and one made after the file is deleted. The static song field links the
 * test to Media, so it must be set before the provider is queried.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.QueryProvider;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ota.Devices;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * J31: the phone's music (MediaStore) is listed, the chosen song is sent as a type 7 file with
 * its progress shown, and a send can be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicSettingActivityTest {
    @Rule
    public final Devices devices = new Devices();
    /**
     * Shared with Media, whose fill reads it; it stays null until the test assigns it, and a query
     * before then would throw.
     */
    private static File song;

    /** The phone's media store with one song. */
    public static class Media extends QueryProvider {
        @Override
        protected void fill(Uri uri, MatrixCursor cursor) {
            // Adds the same single row for any queried uri: the file name, a fixed artist text,
            // 1000L and the full path.
            cursor.addRow(new Object[]{song.getName(), "Artist", 1000L, song.getPath()});
        }
    }

    @Test
    public void chosenSongIsSentAndCanBeCancelled() throws Exception {
        song = new File(MyApp.getInstance().getCacheDir(), "song.mp3");
        // 1500 bytes, all of value 7, so the tail of what the stub receives can be compared byte
        // for byte further down.
        byte[] music = new byte[1500];
        Arrays.fill(music, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(music);
        }
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Media.class).create(media);
        // Both media permissions are granted before the screens are built, so neither the chooser
        // nor the send stops at a permission request.
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        StubDevice device = devices.connect(StubDevice.Kind.ZYWL_CASE);

        // choose the song from the list
        LocalMusicSettingActivity activity = Robolectric.buildActivity(LocalMusicSettingActivity.class).setup().get();
        TextView send = activity.findViewById(R.id.btn_firmware_update);
        assertTrue(ConnectedApp.tap(activity.getWindow().getDecorView(), activity.getString(R.string.device_localMusic_choose)));
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search screen is built from the intent the setting screen started, because
        // Robolectric records started activities but does not launch them.
        LocalMusicSearchingActivity list = Robolectric.buildActivity(LocalMusicSearchingActivity.class, search).setup().get();
        RecyclerView songs = list.findViewById(R.id.rcy_local_music_list);
        // Polls at most 50 times, with a 100 ms pump and a 10 ms sleep each time, until the
        // adapter exists and row 0 is bound; the sleep gives any background loading time to run.
        for (int i = 0; i < 50 && (songs.getAdapter() == null || songs.findViewHolderForAdapterPosition(0) == null); i++) {
            StubDevice.pump(100);
            Thread.sleep(10);
        }
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubDevice.pump(100);
        assertTrue(list.isFinishing());
        assertEquals("song.mp3", ((TextView) activity.findViewById(R.id.tv_choose_hint)).getText().toString());

        // cancelled while the app waits to resend a damaged packet
        device.ota().corruptOnce(2);
        send.performClick();
        // Waiting until resends() is nonzero places the cancel tap inside the resend wait; by then
        // the button must read the cancel text.
        ConnectedApp.until(() -> device.ota().resends() != 0, 5000);
        assertEquals(activity.getString(R.string.device_localMusic_cancelSend), send.getText().toString());
        send.performClick();
        StubDevice.pump(3000);
        assertEquals(activity.getString(R.string.device_localMusic_startSend), send.getText().toString());
        // After the cancel, not a single file may have reached the stub's receiver.
        assertTrue(device.ota().files().isEmpty());

        send.performClick();
        Set<String> shown = new HashSet<>();
        // Samples the progress text every 100 ms until the first file arrives, for at most 100
        // rounds; a set keeps the distinct texts, so the 100% check does not depend on exactly
        // when that text was shown.
        for (int i = 0; i < 100 && device.ota().files().isEmpty(); i++) {
            StubDevice.pump(100);
            shown.add(((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        }
        StubDevice.pump(2000);

        OtaReceiver.File got = device.ota().files().get(0);
        assertEquals(7, got.type);
        assertTrue(got.ok);
        // Only the last 1500 bytes are compared, since the received data may carry more bytes
        // ahead of the song.
        assertArrayEquals(music, Arrays.copyOfRange(got.data, got.data.length - music.length, got.data.length));
        assertTrue(shown.toString(), shown.contains("100%"));
        // A height above 0 means the progress view is still laid out after the send ends.
        assertTrue(activity.findViewById(R.id.tv_progress).getHeight() > 0);
        assertEquals(activity.getString(R.string.device_localMusic_startSend), send.getText().toString());

        // the song is gone from the phone before the next send: the send fails and can be tried again
        assertTrue(song.delete());
        send.performClick();
        StubDevice.pump(1000);
        assertEquals(activity.getString(R.string.device_localMusic_startSend), send.getText().toString());
        // Still one file, so the failed send added nothing at the receiver.
        assertEquals(1, device.ota().files().size());
    }
}

/*
 * Robolectric tests of the screen that takes a firmware file from another app. Each test writes a
 * file of a chosen size to the app cache, wraps its file uri in an ACTION_SEND or ACTION_VIEW
 * intent and builds ShareFirmwareActivity from that intent; the first two connect a stub case
 * through Devices first. They check that a shared bin arrives whole at the stub's OTA receiver as
 * a type 1 file, and that destroying the screen mid-transfer leaves the receiver empty. They also
 * check that a txt opened with the app is refused with a toast and the screen finishing.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ota.Devices;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * J38: a .bin shared to the app (ACTION_SEND) is sent to the device; a file of another kind
 * opened with the app (ACTION_VIEW) is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFirmwareActivityTest {
    @Rule
    public final Devices devices = new Devices();

    @Before
    public void grantStorage() {
        // Granted before every test, so reading the shared file does not stop at a permission
        // check.
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * Each byte is i * 3 cast to a byte, which wraps past 127, so the content is never constant
     * and a shifted or reordered transfer would not match; for example, byte 86 holds 258, which
     * wraps to 2.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(MyApp.getInstance().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 3);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void sharedBinIsSent() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        File bin = file("case_app.bin", 1200);
        // Uri.fromFile gives a file uri, which the screen reads from EXTRA_STREAM.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(bin));
        ActivityController<ShareFirmwareActivity> screen = Robolectric.buildActivity(ShareFirmwareActivity.class, send).setup();
        ShareFirmwareActivity activity = screen.get();
        assertEquals(activity.getString(R.string.public_upgrade_firmware), ((TextView) activity.findViewById(R.id.tv_current_upgrade_type)).getText().toString());

        activity.findViewById(R.id.btn_firmware_update).performClick();
        // Waits up to 10 s for a file to reach the receiver, then pumps 2 s more so the screen can
        // show the success text.
        ConnectedApp.until(() -> !device.ota().files().isEmpty(), 10000);
        StubDevice.pump(2000);

        OtaReceiver.File got = device.ota().files().get(0);
        assertEquals(1, got.type);
        // The whole file, read back from disk, must arrive unchanged.
        assertArrayEquals(java.nio.file.Files.readAllBytes(bin.toPath()), got.data);
        assertEquals(activity.getString(R.string.device_upgrade_upgrade_success), ((TextView) activity.findViewById(R.id.tv_update_tip)).getText().toString());

        // the device restarts and stays away while the user leaves: no late restart failure follows
        device.state().reachable = false;
        device.disconnect();
        StubDevice.pump(500);
        screen.pause().stop().destroy();
        // Idling the main looper for 130 seconds runs every task posted with a delay within that
        // span, so a delayed restart-failure toast would have shown by now.
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertNotEquals(activity.getString(R.string.public_device_failed_to_restart_the_connection), ShadowToast.getTextOfLatestToast());
    }

    /** The screen going away mid-transfer stops the transfer it started. */
    @Test
    public void leavingStopsTheTransfer() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file("case_app.bin", 1200)));
        ActivityController<ShareFirmwareActivity> screen = Robolectric.buildActivity(ShareFirmwareActivity.class, send).setup();
        screen.get().findViewById(R.id.btn_firmware_update).performClick();
        // The screen is destroyed right after the tap with no pump in between; the 10 s pump that
        // follows gives a transfer that was not stopped ample time to arrive, so an empty receiver
        // shows it was stopped.
        screen.pause().stop().destroy();
        StubDevice.pump(10000);

        assertTrue(device.ota().files().isEmpty());
    }

    @Test
    public void fileThatIsNoBinIsRefused() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file("case_app.txt", 10)));
        // No device is connected in this test, and the toast and finishing are checked right after
        // setup.
        ShareFirmwareActivity activity = Robolectric.buildActivity(ShareFirmwareActivity.class, view).setup().get();

        assertEquals("不支持的文件", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

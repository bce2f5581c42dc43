/*
 * Robolectric test that serves the dial store from StubServerRule, connects a stub case through
 * Devices and builds OnLineDialActivity directly. It taps the third dial and starts the push from
 * the dialog's button. The loop below samples the button text and presses back on every round, so
 * one run shows the progress reaching 100% and back leaving the dialog open while it sends. It
 * also shows that the case receives exactly the bytes of the server's dial_3.bin.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ota.Devices;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.stub.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * J18: the dial store lists the server's dials; a tapped dial is downloaded and sent as a type 5
 * file with its progress shown, and back does not close the dialog while it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineDialActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final Devices devices = new Devices();

    @Test
    public void tappedDialIsDownloadedAndSent() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        OnLineDialActivity activity = Robolectric.buildActivity(OnLineDialActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_online_dial);
        // At most 50 rounds of pump plus sleep, until three items exist and row 2 is bound; the
        // sleep lets work done off the main looper finish.
        for (int i = 0; i < 50 && (list.getAdapter().getItemCount() < 3 || list.findViewHolderForAdapterPosition(2) == null); i++) {
            StubDevice.pump(100);
            Thread.sleep(10);
        }
        // the three dials of page 0 (and the load-more footer)
        assertTrue(list.getAdapter().getItemCount() >= 3);

        // Row 2 is the third dial, whose received file is compared with dial_3.bin at the end.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView push = dialog.findViewById(R.id.tv_push);
        push.performClick();
        Set<String> shown = new HashSet<>();
        // Stops once the dialog closes or after 100 rounds; because back is pressed every round, a
        // dialog that back could close mid-send would vanish before 100% was seen.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            StubDevice.pump(100);
            Thread.sleep(10);
            shown.add(push.getText().toString());
            dialog.onBackPressed();
        }

        assertTrue(shown.toString(), shown.contains("100%"));
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.public_tip_setupSuccess), ShadowToast.getTextOfLatestToast());
        OtaReceiver.File got = device.ota().files().get(0);
        assertEquals(5, got.type);
        // The expected bytes come from the test resources on the classpath, the same file the
        // javadoc names as the downloaded dial.
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/files/dial_3.bin")) {
            assertArrayEquals(in.readAllBytes(), got.data);
        }
    }
}

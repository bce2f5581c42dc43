/*
 * Checks that the quiet-hours screen starts with its time rows hidden, and that switching the mode
 * on and moving the start time reach a stub ZYCX case. The screen is opened from the main screen
 * of the ConnectedApp rule, and the stub is pumped after each change so the sent frames arrive.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DndModeActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J23: the screen shows the case's quiet hours; switching on and moving the start reach the case. */
    @Test
    public void switchAndStartTimeReachTheCase() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        app.main.findViewById(R.id.msg_dnd_mode).performClick();
        DndModeActivity dnd = app.next(app.main, DndModeActivity.class);
        // The time rows stay hidden while the mode is off.
        assertEquals(View.GONE, dnd.findViewById(R.id.view_layout).getVisibility());

        dnd.findViewById(R.id.item_total).findViewById(R.id.sw_selector).performClick();
        StubDevice.pump(1000);
        dnd.findViewById(R.id.item_start_time).performClick();
        // One step of the first picker, confirmed in the dialog, changes the start time.
        ConnectedApp.spin(R.id.picker_1, 1);
        ConnectedApp.tapDialog(dnd.getString(R.string.public_confirm));
        StubDevice.pump(1000);

        assertEquals(View.VISIBLE, dnd.findViewById(R.id.view_layout).getVisibility());
        assertTrue(ConnectedApp.texts(dnd.findViewById(R.id.parent)).containsAll(Arrays.asList("23:00", "07:00")));
        // The stub's parameter 18 must hold exactly these five bytes after both changes.
        assertArrayEquals(new byte[]{1, 23, 0, 7, 0}, app.device.state().params.get(18));
    }
}

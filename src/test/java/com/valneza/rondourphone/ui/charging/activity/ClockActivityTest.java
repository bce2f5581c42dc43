/*
 * Tests the clock list and edit screens against a stub ZYCX case through the ConnectedApp rule.
 * That rule opens the main screen, follows started activities and holds the stub device. A clock
 * is saved on the edit screen. Changes reach the case once the list is left with back and the stub
 * is pumped, so the stub's parameter 9 is checked after each back.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    private ClockActivity open() {
        // Each call opens a new list screen from the main screen.
        app.main.findViewById(R.id.msg_item_clock).performClick();
        return app.next(app.main, ClockActivity.class);
    }

    /** J22: from no clocks, one is added, sent on back, read back, edited and deleted; without the case none can be added. */
    @Test
    public void clocksAreAddedEditedAndDeleted() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        ClockActivity clocks = open();
        assertTrue(ConnectedApp.texts(clocks.findViewById(R.id.parent)).contains(clocks.getString(R.string.public_no_alarms)));

        clocks.findViewById(R.id.iv_title_right).performClick();
        ClockEditActivity edit = app.next(clocks, ClockEditActivity.class);
        // The default time of the new clock, kept to find its row in the list later.
        String time = ((TextView) edit.findViewById(R.id.sil_time).findViewById(R.id.tv_desc)).getText().toString();
        edit.findViewById(R.id.iv_title_right).performClick();
        StubDevice.pump(500);
        clocks.onBackPressed();
        StubDevice.pump(1000);
        // With one clock saved, the first byte of the stub's parameter 9 is 1; after the deletion
        // below it is 0.
        assertEquals(1, app.device.state().params.get(9)[0]);

        clocks = open();
        assertTrue(ConnectedApp.texts(clocks.findViewById(R.id.parent)).contains(time));
        RecyclerView rows = clocks.findViewById(R.id.rcy_notification_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit = app.next(clocks, ClockEditActivity.class);
        edit.findViewById(R.id.sil_time).performClick();
        // Takes the time as "HH:mm". The minute moves up one, or down one at 59: "07:59" gives 58,
        // a spin of -1 and a row reading "07:58".
        int minute = Integer.parseInt(time.substring(3));
        int moved = minute < 59 ? minute + 1 : minute - 1;
        ConnectedApp.spin(R.id.picker_2, moved - minute);
        ConnectedApp.tapDialog(edit.getString(R.string.public_confirm));
        edit.findViewById(R.id.iv_title_right).performClick();
        StubDevice.pump(500);
        assertTrue(ConnectedApp.texts(rows).contains(String.format("%s%02d", time.substring(0, 3), moved)));
        // A long press followed by confirm deletes the only clock.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ConnectedApp.tapDialog(clocks.getString(R.string.public_confirm));
        clocks.onBackPressed();
        StubDevice.pump(1000);

        assertEquals(0, app.device.state().params.get(9)[0]);
        app.lose();
        // Once the link is lost, the add button must only show the disconnect toast.
        clocks.findViewById(R.id.iv_title_right).performClick();
        assertEquals(clocks.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }
}

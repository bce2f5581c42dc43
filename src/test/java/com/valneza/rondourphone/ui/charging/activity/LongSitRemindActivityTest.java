/*
 * Robolectric tests that change a long-sit reminder setting on a stub case, finish the screen and
 * open it again from the main screen. Each then checks that the new value shows, so the value has
 * to travel to the case and come back.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongSitRemindActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /**
     * Taps the main screen's item on each call, so the second call gives a newly built screen.
     */
    private LongSitRemindActivity open() {
        app.main.findViewById(R.id.msg_long_sit).performClick();
        return app.next(app.main, LongSitRemindActivity.class);
    }

    /** J25: a new reminder interval is what the case shows next time. */
    @Test
    public void intervalSetIsReadBackFromTheCase() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        LongSitRemindActivity longSit = open();
        longSit.findViewById(R.id.item_remind_period).performClick();
        // Two steps on the first picker; the check after reopening expects 90 minutes, so it
        // depends on the wheel's items and its starting entry.
        ConnectedApp.spin(R.id.picker_1, 2);
        ConnectedApp.tapDialog(longSit.getString(R.string.public_confirm));
        // The pump gives the write time to reach the stub before the screen is finished and
        // reopened.
        StubDevice.pump(1000);
        longSit.finish();

        longSit = open();

        assertTrue(ConnectedApp.texts(longSit.findViewById(R.id.parent)).contains("90" + longSit.getString(R.string.public_unit_minute)));
    }

    /** The reminder switched on is what the case shows next time. */
    @Test
    public void switchTurnedOnIsReadBackFromTheCase() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        LongSitRemindActivity longSit = open();
        // A single click must turn the switch on, so the test relies on it starting off; the check
        // after reopening expects it checked.
        longSit.findViewById(R.id.item_total).findViewById(R.id.sw_selector).performClick();
        StubDevice.pump(1000);
        longSit.finish();

        longSit = open();

        assertTrue(((CompoundButton) longSit.findViewById(R.id.item_total).findViewById(R.id.sw_selector)).isChecked());
    }
}

/*
 * Tests the drink-water reminder screen against a stub ZYWL case opened through the ConnectedApp
 * rule. One test changes the switch and the interval, closes the screen and opens it again, so the
 * values shown are loaded anew. The other drops the link first and expects the disconnect toast.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrinkWaterRemindActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    private DrinkWaterRemindActivity open() {
        app.main.findViewById(R.id.msg_item_drink_water).performClick();
        return app.next(app.main, DrinkWaterRemindActivity.class);
    }

    /** J24: a reminder switched on with a new interval is what the case shows next time. */
    @Test
    public void reminderSetIsReadBackFromTheCase() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        DrinkWaterRemindActivity drink = open();
        View onOff = drink.findViewById(R.id.item_total).findViewById(R.id.sw_selector);
        // The switch is set pressed before the click, as a touch would leave it.
        onOff.setPressed(true);
        onOff.performClick();
        drink.findViewById(R.id.item_period).performClick();
        // Two steps of the interval picker, confirmed, are what later reads back as 60 minutes.
        ConnectedApp.spin(R.id.picker_1, 2);
        ConnectedApp.tapDialog(drink.getString(R.string.public_confirm));
        StubDevice.pump(1000);
        // Finishing and reopening makes the screen load its values again rather than keep what it
        // showed.
        drink.finish();

        drink = open();

        assertTrue(((CompoundButton) drink.findViewById(R.id.item_total).findViewById(R.id.sw_selector)).isChecked());
        assertTrue(ConnectedApp.texts(drink.findViewById(R.id.parent)).contains("60 " + drink.getString(R.string.public_unit_Minute)));
    }

    /** Without the case a change is not sent and the screen says so. */
    @Test
    public void disconnectedCaseIsReported() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        DrinkWaterRemindActivity drink = open();
        app.lose();

        drink.findViewById(R.id.item_period).performClick();
        // Confirming, even with the interval unchanged, must report the lost case.
        ConnectedApp.tapDialog(drink.getString(R.string.public_confirm));

        assertEquals(drink.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }
}

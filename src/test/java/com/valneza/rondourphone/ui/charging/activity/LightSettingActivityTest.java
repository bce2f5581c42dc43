/*
 * Robolectric tests of the case's light settings screen, reached through the gesture entry inside
 * the main screen's charge_light card. One test picks a brightness level and checks both what the
 * stub case got and the card's text. The other drops the link after the screen is open and then
 * taps a row.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightSettingActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J21: a brightness picked on the screen goes to the case and back to the card. */
    @Test
    public void pickedLevelReachesTheCaseAndTheCard() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        app.main.findViewById(R.id.charge_light).findViewById(R.id.view_gesture_enter).performClick();
        LightSettingActivity light = app.next(app.main, LightSettingActivity.class);

        light.findViewById(R.id.sil_level).performClick();
        // The level that these 2 steps select is what the later checks for 30 stand on, so
        // changing the wheel's items changes both checks.
        ConnectedApp.spin(R.id.picker_1, 2);
        ConnectedApp.tapDialog(light.getString(R.string.public_confirm));
        StubDevice.pump(2000);
        // Back leaves the screen, and the pump gives the main screen's card time to show the new
        // level before its text is read.
        light.onBackPressed();
        StubDevice.pump(500);

        // Expects app.got to report 1 for this sequence, whose last value matches the 30% checked
        // on the card next.
        assertEquals(1, app.got(1, 15, 5, 0, 30));
        assertTrue(ConnectedApp.texts(app.main.findViewById(R.id.charge_light)).contains("30%"));
    }

    /** Without the case the rows open no picker and say it is not connected. */
    @Test
    public void disconnectedCaseGetsNoPicker() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        app.main.findViewById(R.id.charge_light).findViewById(R.id.view_gesture_enter).performClick();
        LightSettingActivity light = app.next(app.main, LightSettingActivity.class);
        // The link is dropped only after the screen is open, so the screen exists but the tap on
        // the time row finds no case.
        app.lose();

        light.findViewById(R.id.sil_time).performClick();

        assertEquals(light.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the device-type picker. After Phone.started() and one idle of the main looper, the row
 * showing "RD C1" is clicked. The intent it starts must name ScanDeviceActivity and carry a
 * ConnectDeviceInfo with company "ZYCX_box" and device type 1.
 */
package com.valneza.rondourphone.ui.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valneza.rondourphone.bean.ConnectDeviceInfo;
import com.valneza.rondourphone.manager.connect.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * J12: the picker lists the catalogue's models by group; a chosen one opens the scan screen with it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeActivityTest {

    @Test
    public void chosenModelOpensScanScreen() {
        Phone.started();
        DeviceTypeActivity activity = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
        // Runs what setup posted to the main looper before the window is searched for text.
        ShadowLooper.idleMainLooper();

        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the label, not the row, so the click goes to the label's
        // parent. get(0) throws if nothing reads "RD C1".
        activity.getWindow().getDecorView().findViewsWithText(found, "RD C1", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();

        // Takes the intent Robolectric recorded for the activity's last startActivity. If nothing
        // was started it is null, and getComponent fails.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDeviceActivity.class.getName(), started.getComponent().getClassName());
        ConnectDeviceInfo info = (ConnectDeviceInfo) started.getSerializableExtra("KEY_CONNECT_DEVICE_INFO");
        assertEquals("ZYCX_box", info.getCompany());
        assertEquals(1, info.getDeviceType());
    }
}

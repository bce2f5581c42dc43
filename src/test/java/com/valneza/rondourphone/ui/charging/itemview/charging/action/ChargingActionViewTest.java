/*
 * Exercises rows of the main screen's case card against a stub case: find device, time format,
 * factory reset, call reminders and the disconnected guard. Each test starts the app with a case,
 * clicks a row or its switch, and pumps so the command reaches the stub. It then reads what the
 * stub stored in controls or params. The call-reminder test answers Android's permission request
 * by hand through the activity's started-for-result intents, first refusing and then granting.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.valneza.rondourphone.util.permission.BasePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChargingActionViewTest {
    /**
     * Extra key under which Android's permission request intent lists the names; the refusal reply
     * carries the same key.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /**
     * Each setting row holds its own sw_selector switch, so the row id decides which switch is
     * returned.
     */
    private CompoundButton toggle(int row) {
        return app.main.findViewById(row).findViewById(R.id.sw_selector);
    }

    /** J33: finding the case makes it ring and says so. */
    @Test
    public void findCaseRingsIt() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        app.main.findViewById(R.id.msg_item_find_device).performClick();
        StubDevice.pump(1000);

        // Control key 0xAC << 8 | 2 is 0xAC02; the stub must hold the single byte 1 there.
        assertArrayEquals(new byte[]{1}, app.device.state().controls.get(0xAC << 8 | 2));
        assertEquals(app.main.getString(R.string.public_tip_deviceVibrating), ShadowToast.getTextOfLatestToast());
    }

    /** J34: the switch shows the case's 24-hour format and turning it off sets 12-hour. */
    @Test
    public void timeFormatFollowsTheCase() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        // The stub case starts in 24-hour format, so the switch starts checked and one click turns
        // it off.
        assertTrue(toggle(R.id.msg_item_time_sy).isChecked());

        toggle(R.id.msg_item_time_sy).performClick();
        StubDevice.pump(1000);

        // Turning it off stores the byte 1 under parameter 2 on the stub.
        assertArrayEquals(new byte[]{1}, app.device.state().params.get(2));
    }

    /** J35: a confirmed factory reset reaches the case. */
    @Test
    public void factoryResetAfterConfirm() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        app.main.findViewById(R.id.msg_item_factory).performClick();
        ConnectedApp.tapDialog(app.main.getString(R.string.public_confirm));
        StubDevice.pump(1000);

        // 0xAC << 8 is 0xAC00; a confirmed reset leaves the byte 2 there.
        assertArrayEquals(new byte[]{2}, app.device.state().controls.get(0xAC << 8));
    }

    /** J29: call reminders go on with the call permissions and off when they are refused. */
    @Test
    public void callReminderFollowsThePermission() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        toggle(R.id.msg_item_call).performClick();
        StubDevice.pump(200);
        Intent request;
        // Skips earlier permission requests the switch may start, until one lists CALL_PHONE. If
        // none does, the shadow runs out of intents and the test fails.
        do {
            request = shadowOf(app.main).getNextStartedActivityForResult().intent;
        } while (!Arrays.toString(request.getStringArrayExtra(NAMES)).contains(Manifest.permission.CALL_PHONE));
        // One PERMISSION_DENIED for each name in the group, so the result array lines up with the
        // names sent back.
        int[] refused = new int[BasePermissions.Group.CALLPHONES.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        shadowOf(app.main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, BasePermissions.Group.CALLPHONES)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", refused));
        StubDevice.pump(1000);
        assertFalse(toggle(R.id.msg_item_call).isChecked());
        // A refusal leaves the switch off and the first byte of parameter 8 at -2, which is 0xFE.
        assertEquals(-2, app.device.state().params.get(8)[0]);

        // With the group granted, the next click needs no request. The switch turns on, the saved
        // flag is set and the byte becomes -1, which is 0xFF.
        shadowOf(app.main.getApplication()).grantPermissions(BasePermissions.Group.CALLPHONES);
        toggle(R.id.msg_item_call).performClick();
        StubDevice.pump(1000);

        assertTrue(SpManager.getPhoneEnable());
        assertEquals(-1, app.device.state().params.get(8)[0]);
    }

    /** Rows that need the case say it is not connected. */
    @Test
    public void rowsNeedTheCase() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        // Drops the link after start, so the tap on the clock row meets a disconnected case.
        app.lose();

        app.main.findViewById(R.id.msg_item_clock).performClick();

        assertEquals(app.main.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }
}

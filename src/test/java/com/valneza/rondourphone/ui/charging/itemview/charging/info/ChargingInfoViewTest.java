/*
 * Checks the case's info card on the main screen against a stub ZYWL case and a stub server. The
 * first test lets the app connect normally and waits for the firmware badge. The second connects
 * first and then opens MainActivity with the bound device in its intent, the way the scan list
 * does.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.charging.activity.FirmwareUpdateActivity;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.valneza.rondourphone.ui.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChargingInfoViewTest {
    /**
     * Stub server that answers the firmware check.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J16: the card shows the case's battery and firmware, and the server's newer firmware as a badge that opens the update. */
    @Test
    public void cardShowsBatteryFirmwareAndUpdate() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        View card = app.main.findViewById(R.id.charge_info);
        View firmware = card.findViewById(R.id.tv_firmware_cang_l);

        // The test takes an enabled badge as the sign that the newer firmware arrived. After that,
        // the card's texts must be exactly battery, then version.
        assertTrue(ConnectedApp.until(firmware::isEnabled, 10000));
        assertEquals(Arrays.asList("80%", "1.0"), ConnectedApp.texts(card));
        firmware.performClick();
        // Clicking the badge must start FirmwareUpdateActivity.
        assertEquals(FirmwareUpdateActivity.class.getName(), shadowOf(app.main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J16 after a bind from the scan list: the handshake is over before the main screen opens, so the card asks for the version. */
    @Test
    public void cardAsksForTheFirmwareVersion() {
        // Connecting before MainActivity exists means the handshake is already over when the card
        // binds.
        Phone.connect(StubDevice.Kind.ZYWL_CASE);
        Intent intent = new Intent(MyApp.getInstance(), MainActivity.class).putExtra(DeviceBindListActivity.DEVICE_KEY, MyApp.getInstance().getCurrentDevice());
        // app.open builds the activity from this intent instead of going through start.
        View card = app.open(Robolectric.buildActivity(MainActivity.class, intent)).findViewById(R.id.charge_info);

        // Allows up to 10 s for 1.0 to show. Here that depends on the card asking for the version
        // itself.
        assertTrue(ConnectedApp.until(() -> ConnectedApp.texts(card).contains("1.0"), 10000));
    }
}

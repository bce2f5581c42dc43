/*
 * Drives ScanDeviceActivity against installed StubDevice instances. scanAndTap installs the given
 * kinds, opens the scan screen, taps a row by name and pumps through the handshake. The first test
 * sets a two-model catalogue in SpManager. It expects only those two cases listed, with company
 * "ZYCX" or "ZYWL" rather than the catalogue's "ZYCX_box", then the tapped case saved and
 * MainActivity started with it. The second expects a tapped headset to become the current device
 * and open MainActivity.
 */
package com.valneza.rondourphone.ui.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.valneza.rondourphone.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J06: scan, whitelist from the catalogue, family from the manufacturer data, tap to bind.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {

    /**
     * In DeviceSetting the company string ("ZYCX_box") goes to setDeviceType and the numeric type
     * to setType.
     */
    private static DeviceSetting model(String name, String company, int type) {
        DeviceSetting setting = new DeviceSetting();
        setting.setDeviceName(name);
        setting.setDeviceType(company);
        setting.setType(type);
        return setting;
    }

    // scans with the stand-ins in range, taps the named one and waits for the handshake
    private static ScanDeviceActivity scanAndTap(String name, StubDevice.Kind... kinds) {
        for (StubDevice.Kind kind : kinds) {
            StubDevice.install(MyApp.getInstance(), kind);
        }
        ScanDeviceActivity activity = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        // 1.5 s of app time to scan before the tap, and 6 s after it for the connection.
        StubDevice.pump(1500);
        // Fails the test here if no row shows the name.
        assertTrue(ConnectedApp.tap(activity.getWindow().getDecorView(), name));
        StubDevice.pump(6000);
        return activity;
    }

    @Test
    public void listsCatalogueModelsAndTapBindsTheCase() {
        Phone.ready();
        SpManager.setSmartWatchs(Arrays.asList(model("RD C1", "ZYCX_box", 1), model("RD W1", "ZYWL_box", 1)));
        // Three kinds in range, but the ZYCX headset is not in the catalogue, so the list must
        // hold only the two cases.
        ScanDeviceActivity activity = scanAndTap("RD C1", StubDevice.Kind.ZYCX_CASE, StubDevice.Kind.ZYWL_CASE, StubDevice.Kind.ZYCX_HEADSET);

        List<String> listed = new ArrayList<>();
        for (Device device : activity.mAdapter.getData()) {
            listed.add(device.getDeviceName() + " " + device.getCompany() + " " + device.getDeviceType());
        }
        // A null comparator sorts by natural order, so the assertion ignores the adapter's order.
        listed.sort(null);
        assertEquals(Arrays.asList("RD C1 ZYCX 1", "RD W1 ZYWL 1"), listed);
        // The tapped case must be the first entry SpManager keeps.
        assertEquals(StubDevice.Kind.ZYCX_CASE.address, SpManager.getConnectDevice().get(0).getAddress());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("RD C1", ((Device) started.getSerializableExtra(DeviceBindListActivity.DEVICE_KEY)).getDeviceName());
    }

    @Test
    public void headsetConnectedDirectlyOpensMain() {
        Phone.ready();
        // No catalogue set here; the headset row "RD H1" is tapped directly.
        ScanDeviceActivity activity = scanAndTap("RD H1", StubDevice.Kind.ZYCX_HEADSET);

        assertTrue(MyApp.getInstance().getCurrentDevice().isHeadSet());
        assertEquals(StubDevice.Kind.ZYCX_HEADSET.address, SpManager.getConnectDevice().get(0).getAddress());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

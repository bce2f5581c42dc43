/*
 * Runs FirmwareUpdateActivity against a stub update server and stub devices supplied by two rules.
 * Each check clicks the update button and then loops, pumping the stub devices and sleeping
 * briefly. The loop stops when a toast, a finishing activity or a received file shows the flow has
 * ended, and a cap on rounds makes a stuck flow fail the assertions instead of hanging. The files
 * the stub device received are compared byte for byte with the resource files read by file.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.ota.Devices;
import com.valneza.rondourphone.sdk.ota.AntFileDownloadUtil;
import com.valneza.rondourphone.sdk.ota.OTAManager;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.stub.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.List;

/**
 * J37: a device already up to date is told so; otherwise the firmware files the server names are
 * downloaded and sent in type order, with the device restarting and the app reconnecting between
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final Devices devices = new Devices();

    /** OTAManager and its downloader keep the server they were first built with; each test has its own. */
    @Before
    public void forgetEarlierServer() {
        // Nulling the two static instances makes their next use build them again with this test's
        // server.
        ReflectionHelpers.setStaticField(AntFileDownloadUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(OTAManager.class, "instance", null);
    }

    @Test
    public void sendsTheServersFilesInTypeOrder() throws Exception {
        // Listing the product id as up to date makes the first check find nothing new.
        server.server.upToDate.add(StubDevice.Kind.ZYWL_CASE.productId);
        StubDevice device = devices.connect(StubDevice.Kind.ZYWL_CASE);
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        activity.findViewById(R.id.btn_firmware_update).performClick();
        // At most 50 rounds of a 100 ms pump and a 20 ms sleep, stopping at the first toast.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            StubDevice.pump(100);
            Thread.sleep(20);
        }
        assertEquals(activity.getString(R.string.public_check_update_finish), ShadowToast.getTextOfLatestToast());
        assertTrue(device.ota().files().isEmpty());

        // newer files on the server
        server.server.upToDate.clear();
        activity.findViewById(R.id.btn_firmware_update).performClick();
        // Up to 300 rounds, ending once the activity finishes.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            StubDevice.pump(100);
            Thread.sleep(5);
        }

        List<OtaReceiver.File> files = device.ota().files();
        // Two files: type 1 with fw_w1.bin's bytes, then type 2 with res_w1.bin's.
        assertEquals(2, files.size());
        assertEquals(1, files.get(0).type);
        assertArrayEquals(file("fw_w1.bin"), files.get(0).data);
        assertEquals(2, files.get(1).type);
        assertArrayEquals(file("res_w1.bin"), files.get(1).data);
        assertEquals(activity.getString(R.string.device_upgrade_upgrade_success), ((TextView) activity.findViewById(R.id.tv_update_tip)).getText().toString());
        // A positive height means the tip was laid out and shown, not only given its text.
        assertTrue(activity.findViewById(R.id.tv_update_tip).getHeight() > 0);
        // closed once the restarted device is back
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUpgradeCanBeStartedAgain() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        // the device refuses the first start
        device.ota().refuse = true;
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        activity.findViewById(R.id.btn_firmware_update).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            StubDevice.pump(100);
            Thread.sleep(20);
        }
        // The refused start must be reported as a failed upgrade.
        assertEquals(activity.getString(R.string.device_upgrade_upgrade_fail), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_firmware_update).performClick();
        // Waits up to 300 rounds for the device to receive any file.
        for (int i = 0; i < 300 && device.ota().files().isEmpty(); i++) {
            StubDevice.pump(100);
            Thread.sleep(5);
        }
        assertEquals(1, device.ota().files().size());
        // The second try goes through and sends the single file fw_c1.bin.
        assertArrayEquals(file("fw_c1.bin"), device.ota().files().get(0).data);
    }

    private static byte[] file(String name) throws Exception {
        // Reads the named file from the stub server's resources on the test classpath. A missing
        // name leaves the stream null, so readAllBytes throws and the test fails.
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/files/" + name)) {
            return in.readAllBytes();
        }
    }
}

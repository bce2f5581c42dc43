/*
 * Drives the scan icon of DeviceBindListActivity by answering the CaptureActivity request with a
 * chosen code. start prepares the phone with no saved device, grants the camera and builds the
 * activity. scan taps the first title icon, checks which class it launched and hands back the
 * code. An address that a stub case answers ends with that device saved and MainActivity started.
 * Text without an address shows the invalid-code dialog.
 */
package com.valneza.rondourphone.ui.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J11: the scan icon opens CaptureActivity; a device's address it returns binds that device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindListActivityTest {
    private DeviceBindListActivity activity;

    @Before
    public void start() {
        // no saved device, so nothing auto-connects
        Phone.ready();
        // The camera is granted before the activity is built, and scan asserts that the tap
        // launches CaptureActivity.
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(DeviceBindListActivity.class).setup().get();
    }

    /** Taps the scan icon and hands back what the scanner read. */
    private void scan(String code) {
        ViewGroup icons = activity.findViewById(R.id.lin_title_right);
        // The scanner is the first child among the title's right-hand icons.
        icons.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.CODED_CONTENT, code));
        // Lets the result's posted work run before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scannedAddressBindsThatDevice() {
        // Bluetooth is switched on and a stub case is installed at the address that is then
        // scanned.
        BluetoothAdapter.getDefaultAdapter().enable();
        StubDevice device = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYCX_CASE);
        scan(device.address);
        // 6 s are pumped so that the connection completes and the device is saved.
        StubDevice.pump(6000);

        // The scanned address becomes the first saved device.
        assertEquals(device.address, SpManager.getConnectDevice().get(0).getAddress());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeWithoutAnAddressShowsTheInvalidDialog() {
        // Text that contains no device address.
        scan("https://example.com");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.public_tip_invalid_qrCode), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }
}

/*
 * Runs the saved-device flows on Robolectric with StubDevice instances installed in range.
 * DeviceBindListActivity must auto-connect and switch devices, and a device must unbind by a long
 * press in the list or through the main screen's title icon. Each test prepares the shared
 * singletons (MyApp, BtManager, SpManager) through Phone and pumps the app after each action. It
 * then checks the device's state, the adapter's bonded set, SpManager's saved list and which
 * activity was started or is finishing.
 */
package com.valneza.rondourphone.ui.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * J05 saved devices (auto-connect, tap to switch) and J10 unbind from the list and from the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedDevicesTest {

    /**
     * Finds the first view whose text contains the given text, then climbs its parents until one
     * accepts the kind of press asked for. It throws if nothing shows the text, and fails with a
     * cast error if it climbs past the window's root view.
     */
    private static void tapText(View root, String text, boolean longPress) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View target = found.get(0);
        while (!(longPress ? target.isLongClickable() : target.isClickable())) {
            target = (View) target.getParent();
        }
        if (longPress) {
            target.performLongClick();
        } else {
            target.performClick();
        }
    }

    // the main screen for the current device; a list opened over it does not auto-connect
    private static MainActivity main() {
        // The current device travels under DEVICE_KEY, the same key the list uses for the device
        // it opens MainActivity with.
        Intent intent = new Intent(MyApp.getInstance(), MainActivity.class).putExtra(DeviceBindListActivity.DEVICE_KEY, MyApp.getInstance().getCurrentDevice());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StubDevice.pump(1000);
        return main;
    }

    private static boolean bonded(String address) {
        // getRemoteDevice builds a BluetoothDevice for the address. The contains check works
        // because BluetoothDevice equality compares addresses.
        return BluetoothAdapter.getDefaultAdapter().getBondedDevices().contains(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
    }

    @Test
    public void launchAutoConnectsTheFirstSavedDevice() {
        // One device installed and saved, then the list created with nothing else open. It should
        // connect that device and open MainActivity within the 3 s pumped.
        Phone.ready();
        StubDevice device = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYCX_CASE);
        Phone.save(StubDevice.Kind.ZYCX_CASE);
        DeviceBindListActivity list = Robolectric.buildActivity(DeviceBindListActivity.class).setup().get();
        StubDevice.pump(3000);

        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The device handed to MainActivity must be the saved one, matched by address.
        assertEquals(device.address, ((Device) started.getSerializableExtra(DeviceBindListActivity.DEVICE_KEY)).getAddress());
        assertTrue(device.state().connected);
    }

    @Test
    public void tapSwitchesToAnotherSavedDevice() {
        // Starts from the ZYCX case via Phone.connect. The ZYWL case is only installed and saved,
        // so tapping its row "RD W1" must move the connection over.
        Phone.connect(StubDevice.Kind.ZYCX_CASE);
        StubDevice other = StubDevice.install(MyApp.getInstance(), StubDevice.Kind.ZYWL_CASE);
        Phone.save(StubDevice.Kind.ZYWL_CASE);
        // Called only for its effect: the list below opens over a main screen, as it does in the
        // app.
        main();
        DeviceBindListActivity list = Robolectric.buildActivity(DeviceBindListActivity.class).setup().get();
        tapText(list.getWindow().getDecorView(), "RD W1", false);
        StubDevice.pump(6000);

        // The switch must show in three places: the device's own state, MyApp's current device and
        // BtManager's connecting device. The list must also be finishing.
        assertTrue(other.state().connected);
        assertEquals(other.address, MyApp.getInstance().getCurrentDevice().getAddress());
        assertEquals(other.address, BtManager.getInstance().getConnectingDevice().getAddress());
        assertTrue(list.isFinishing());
    }

    @Test
    public void longPressUnbindsFromTheList() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // Bonds the case's address first, so the unbind can be seen taking it out of the bonded
        // set.
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address).createBond();
        MainActivity main = main();
        assertTrue(bonded(device.address));
        DeviceBindListActivity list = Robolectric.buildActivity(DeviceBindListActivity.class).setup().get();
        tapText(list.getWindow().getDecorView(), "RD C1", true);
        // Confirms the dialog the long press opened; getLatestDialog is the one shown most
        // recently.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // the main screen is released on a 300 ms Rx timer, which runs in real time
        StubDevice.pump(5000);

        // After the unbind, SpManager keeps no saved device, the case is disconnected and
        // unbonded, and the main screen is finishing.
        assertTrue(SpManager.getConnectDevice().isEmpty());
        assertFalse(device.state().connected);
        assertFalse(bonded(device.address));
        assertTrue(main.isFinishing());
    }

    @Test
    public void powerIconUnbindsAndReturnsToTheList() {
        StubDevice device = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // The audio side has its own classic address, kind.classicAddress. That address is bonded
        // here and later expected to be unbonded.
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.kind.classicAddress);
        audio.createBond();
        // the headset tab asks the headset behind the case who it is: its audio address is kept
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getDeviceInfo());
        MainActivity main = main();
        assertTrue(bonded(audio.getAddress()));
        ((ViewGroup) main.findViewById(R.id.lin_title_right)).getChildAt(1).performClick();
        // The unbind row is found by the text of its string resource, so the match follows
        // whatever locale the resources resolve to.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.public_unbind), false);
        StubDevice.pump(2500);

        assertFalse(device.state().bound);
        assertFalse(bonded(audio.getAddress()));
        assertTrue(SpManager.getConnectDevice().isEmpty());
        // Unbinding from the main screen must start DeviceBindListActivity.
        assertEquals(DeviceBindListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

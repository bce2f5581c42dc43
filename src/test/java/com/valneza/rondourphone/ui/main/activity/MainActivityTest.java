/*
 * Robolectric tests of MainActivity as the user reaches it: the ConnectedApp rule saves a stub
 * device, opens the device list, follows the intent it starts into MainActivity, and pumps the
 * stub clock. The tests check the title, the bottom tabs and the fragment each device type gets.
 * They also cover back-press behaviour, switching devices from the list, and the refresh and power
 * icons. The icon tests count the frames the stub received and read the latest dialog. Waits use
 * StubDevice.pump or ConnectedApp.until instead of real time.
 */
package com.valneza.rondourphone.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.service.MsgPushService;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.charging.fragment.ChargingFragment;
import com.valneza.rondourphone.ui.device.activity.DeviceBindListActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * As a JUnit rule, ConnectedApp's after() runs once each test ends. It closes every opened
     * screen, releases all connections and clears saved settings, which outlive a Robolectric
     * test.
     */
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J13: a ZYWL case opens on its charging tab with the cards its function list names. */
    @Test
    public void zywlCaseShowsChargingAndSettingTabs() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        MainActivity main = app.main;

        // The title shows the connected case's device name.
        assertEquals("RD W1", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        TabLayout tabs = main.getBinding().mainBottom.tabHomeBottom;
        assertEquals(2, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.view_content) instanceof ChargingFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.charge_dial).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.charge_weather).getVisibility());
        // For this case the activity is expected to have enabled the message push service
        // component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, main.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(main, MsgPushService.class)));

        // The first back press only shows the press-again toast. The second moves the task to the
        // back instead of finishing the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.public_onclick_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    /** J13: a ZYCX case whose headset answers gets the headset tab before its own two. */
    @Test
    public void zycxCaseAddsTheHeadsetTab() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        // Pumps 2000 ms more on top of start's 3000, so the headset behind the case has time to
        // answer.
        StubDevice.pump(2000);

        TabLayout tabs = app.main.getBinding().mainBottom.tabHomeBottom;
        assertEquals(3, tabs.getTabCount());
        // Position 1 is the charging tab, because the headset tab was inserted at position 0 ahead
        // of the case's own two tabs.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(app.main.getSupportFragmentManager().findFragmentById(R.id.view_content) instanceof ChargingFragment);
        tabs.selectTab(tabs.getTabAt(0));
        // Selecting the tab commits the fragment change asynchronously, so the clock is pumped
        // before checking visibility.
        StubDevice.pump(500);
        assertTrue(app.main.getSupportFragmentManager().findFragmentByTag("HeadSetFragment").isVisible());
    }

    /** J13: a headset gets its own tab and the setting tab. */
    @Test
    public void headsetGetsHeadsetAndSettingTabs() {
        app.start(StubDevice.Kind.ZYCX_HEADSET);
        TabLayout tabs = app.main.getBinding().mainBottom.tabHomeBottom;

        // until pumps the stub in 100 ms steps, so 5000 ms allows up to 50 steps, then returns the
        // condition's final value.
        assertTrue(ConnectedApp.until(() -> app.main.getSupportFragmentManager().findFragmentByTag("HeadSetFragment") != null, 5000));
        assertEquals(2, tabs.getTabCount());
        assertTrue(app.main.getSupportFragmentManager().findFragmentByTag("HeadSetFragment").isVisible());
    }

    /** J13: picking another saved device in the list switches the main screen to it. */
    @Test
    public void pickingAnotherDeviceSwitchesTheMainScreen() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        TabLayout tabs = app.main.getBinding().mainBottom.tabHomeBottom;
        // Starts on the second tab, so the switch must bring the screen back to the charging
        // fragment on its own.
        tabs.selectTab(tabs.getTabAt(1));
        // save puts the new case first among the saved devices, so adapter position 0 below is the
        // case.
        ConnectedApp.save(StubDevice.Kind.ZYCX_CASE);
        DeviceBindListActivity list = app.open(Robolectric.buildActivity(DeviceBindListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rcy_scan_device);
        // Lets the list bind its rows. findViewHolderForAdapterPosition returns null for a row
        // that has not been laid out.
        StubDevice.pump(100);

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView title = app.main.findViewById(R.id.tv_title);

        // Allows up to 20000 ms, that is 200 pump steps, for the title and the three-tab layout of
        // the new case.
        assertTrue(ConnectedApp.until(() -> title.getText().toString().equals("RD C1") && tabs.getTabCount() == 3, 20000));
        assertTrue(app.main.getSupportFragmentManager().findFragmentByTag("ChargingFragment").isVisible());
    }

    /** J14: the refresh icon re-queries the device; pulling with Bluetooth off asks to turn it on. */
    @Test
    public void refreshIconRequeriesTheDevice() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        // Counts the frames with this four-byte head that were received before the click. The
        // check below then depends only on the one extra query, not on how many were sent during
        // start.
        int modeQueries = app.got(1, 16, 4, 0);
        // The refresh icon is the first child of the title's right-hand container. The power icon
        // is the second.
        View refresh = ((ViewGroup) app.main.findViewById(R.id.lin_title_right)).getChildAt(0);

        refresh.performClick();
        StubDevice.pump(3000);

        assertEquals(modeQueries + 1, app.got(1, 16, 4, 0));
        BluetoothAdapter.getDefaultAdapter().disable();
        // With the adapter disabled, a pull to refresh is expected to show a dialog instead of
        // querying.
        app.main.getBinding().refreshLayout.autoRefresh();
        StubDevice.pump(1000);
        assertEquals("蓝牙已关闭,请在设置页面打开蓝牙后再继续此操作", dialogText(R.id.tv_message));
    }

    /** J15: the power icon's turn-off choice powers the case down. */
    @Test
    public void powerIconShutsTheCaseDown() {
        app.start(StubDevice.Kind.ZYWL_CASE);
        ((ViewGroup) app.main.findViewById(R.id.lin_title_right)).getChildAt(1).performClick();

        // ConnectedApp.tap only reaches a shown view and taps it with a real touch at its centre,
        // so the option must be visible in the dialog.
        assertTrue(ConnectedApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.main.getString(R.string.device_turnOff)));
        StubDevice.pump(1000);

        // Exactly one frame with this head must reach the stub, and the stub must then report
        // itself disconnected.
        assertEquals(1, app.got(4, 1));
        assertFalse(app.device.state().connected);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}

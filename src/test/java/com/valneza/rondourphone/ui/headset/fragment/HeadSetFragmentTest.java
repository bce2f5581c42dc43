package com.valneza.rondourphone.ui.headset.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.compent.BatteryInfoItem;
import com.valneza.rondourphone.ui.headset.itemview.headset.info.HSInfoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J39: the headset tab's info card, with the headset connected directly and behind its case.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadSetFragmentTest {

    @After
    public void close() {
        HeadsetApp.closeAll();
    }

    private static String battery(BatteryInfoItem item) {
        return ((TextView) item.findViewById(R.id.tv_battery)).getText().toString();
    }

    @Test
    public void infoCardShowsVersionAndBatteryAndRefreshes() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSInfoView info = app.card(HSInfoView.class);
        assertEquals("1.0", info.getBinding().tvFirmwareL.getText().toString());
        assertEquals("90%", battery(info.getBinding().batteryLeft));
        assertEquals("85%", battery(info.getBinding().batteryRight));

        app.device.sendEvent(StubDevice.Event.BATTERY, 80, 40, 30);
        HeadsetApp.await(() -> "40%".equals(battery(info.getBinding().batteryLeft)));
        assertEquals("40%", battery(info.getBinding().batteryLeft));

        // the title's refresh icon posts REFRESH_STATE: the card asks for the battery again
        app.device.state().rightBattery = 20;
        app.refresh();
        HeadsetApp.await(() -> "20%".equals(battery(info.getBinding().batteryRight)));
        assertEquals("20%", battery(info.getBinding().batteryRight));
    }

    @Test
    public void reopenedAppFillsTheTabOfTheStillConnectedHeadset() {
        StubDevice device = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET).device;
        // the screens went but the app kept the connection; the launcher icon is tapped again
        HeadsetApp.closeAll();
        device.state().leftBattery = 50;
        HeadsetApp app = HeadsetApp.launch(device);
        BatteryInfoItem left = app.card(HSInfoView.class).getBinding().batteryLeft;
        HeadsetApp.await(() -> "50%".equals(battery(left)));
        assertEquals("50%", battery(left));
    }

    @Test
    public void behindTheCaseTheCardFollowsTheHeadsetLink() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_CASE);
        HSInfoView info = app.card(HSInfoView.class);
        assertEquals("1.0", info.getBinding().tvFirmwareL.getText().toString());
        assertEquals("90%", battery(info.getBinding().batteryLeft));

        // the earbuds taken out of the case and put back: the card empties, then asks again
        app.device.sendEvent(StubDevice.Event.HEADSET_LINK, 0);
        HeadsetApp.await(() -> battery(info.getBinding().batteryLeft).isEmpty());
        assertEquals("", battery(info.getBinding().batteryLeft));
        app.device.state().leftBattery = 70;
        app.device.sendEvent(StubDevice.Event.HEADSET_LINK, 1);
        HeadsetApp.await(() -> "70%".equals(battery(info.getBinding().batteryLeft)));
        assertEquals("70%", battery(info.getBinding().batteryLeft));
    }
}

/*
 * Robolectric tests of the headset tab's info card, driven through HeadsetApp against a StubDevice
 * that starts either as the headset itself or as the case in front of it. Each test starts the
 * app, looks up the HSInfoView card and checks its firmware and battery texts. It then changes the
 * stub, either by sending it an event or by editing its state and calling refresh. It polls with
 * HeadsetApp.await until the card shows the new text and asserts it. The @After hook closes
 * everything HeadsetApp opened.
 */
package com.valneza.rondourphone.ui.headset.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.compent.BatteryInfoItem;
import com.valneza.rondourphone.ui.headset.itemview.headset.info.HSInfoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J39: the headset tab's info card, with the headset connected directly and behind its case.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadSetFragmentTest {

    @After
    public void close() {
        // JUnit runs @After methods even when the test body throws, so a failed test still closes
        // its screens before the next one starts.
        HeadsetApp.closeAll();
    }

    private static String battery(BatteryInfoItem item) {
        // Returns a plain String so the await lambdas can compare it with equals. A CharSequence
        // from getText would not compare equal to a String.
        return ((TextView) item.findViewById(R.id.tv_battery)).getText().toString();
    }

    @Test
    public void infoCardShowsVersionAndBatteryAndRefreshes() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSInfoView info = app.card(HSInfoView.class);
        // These are the texts the card must show right after start, before any event or refresh.
        assertEquals("1.0", info.getBinding().tvFirmwareL.getText().toString());
        assertEquals("90%", battery(info.getBinding().batteryLeft));
        assertEquals("85%", battery(info.getBinding().batteryRight));

        // Of the three values sent, the test expects the second one, 40, to appear as the left
        // battery.
        app.device.sendEvent(StubDevice.Event.BATTERY, 80, 40, 30);
        // The event reaches the card asynchronously, so the test polls first. The assert repeats
        // the check, so the test still fails if the wait ended without the text.
        HeadsetApp.await(() -> "40%".equals(battery(info.getBinding().batteryLeft)));
        assertEquals("40%", battery(info.getBinding().batteryLeft));

        // the title's refresh icon posts REFRESH_STATE: the card asks for the battery again
        app.device.state().rightBattery = 20;
        app.refresh();
        // The right battery was changed only in the stub's state, with no event. So 20% can only
        // appear if the card queried the device again after refresh.
        HeadsetApp.await(() -> "20%".equals(battery(info.getBinding().batteryRight)));
        assertEquals("20%", battery(info.getBinding().batteryRight));
    }

    @Test
    public void switchingToTheCaseRefreshesTheTab() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        // A second stub, the case, with a left battery of 60. This differs from the headset's 90%,
        // so the value proves which device the tab read.
        StubDevice box = HeadsetApp.pair(StubDevice.Kind.ZYCX_CASE);
        box.state().leftBattery = 60;
        // the title's device icon, then the case in the device list
        HeadsetApp.tap(app.main.findViewById(R.id.iv_title_left));
        Activity list = HeadsetApp.next(app.main);
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the device name, ignoring case.
        // get(0) throws if the list shows no such row.
        list.getWindow().getDecorView().findViewsWithText(rows, box.kind.deviceName, View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // Walks up from the name label to the direct child of the RecyclerView, so the whole row
        // item takes the tap. If no ancestor is a RecyclerView, the walk reaches the window root
        // and the cast to View fails.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        HeadsetApp.tap(row);
        // Three tabs mean the main screen has rebuilt itself for the case. Tab 0 is then the
        // headset tab.
        HeadsetApp.await(() -> app.main.getBinding().mainBottom.tabHomeBottom.getTabCount() == 3);
        HeadsetApp.tap(app.main.getBinding().mainBottom.tabHomeBottom.getTabAt(0).view);

        // The card is looked up only after the headset tab is selected, so the reference belongs
        // to the tab now shown.
        BatteryInfoItem left = app.card(HSInfoView.class).getBinding().batteryLeft;
        HeadsetApp.await(() -> "60%".equals(battery(left)));
        assertEquals("60%", battery(left));
    }

    @Test
    public void behindTheCaseTheCardFollowsTheHeadsetLink() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_CASE);
        HSInfoView info = app.card(HSInfoView.class);
        // filled through the case, which hands on the headset's frames
        assertEquals("1.0", info.getBinding().tvFirmwareL.getText().toString());
        assertEquals("90%", battery(info.getBinding().batteryLeft));

        // the earbuds taken out of the case and put back: the card is told each time, then asks
        List<Object> link = new ArrayList<>();
        // The observer uses app.main as its lifecycle owner and is registered before the link
        // events are sent. It records every HEADSET_CONNECT_STATUS value in the order it arrives.
        LiveDataBus.messageEvent().observe(app.main, event -> {
            if (event.getDesc() == CMD.PROTOCOL_2.HEADSET_CONNECT_STATUS) {
                link.add(event.getValue());
            }
        });
        app.device.sendEvent(StubDevice.Event.HEADSET_LINK, 0);
        // The battery changes while the link is down, so 70% can only appear if the card asked
        // again after the link returned.
        app.device.state().leftBattery = 70;
        app.device.sendEvent(StubDevice.Event.HEADSET_LINK, 1);
        HeadsetApp.await(() -> "70%".equals(battery(info.getBinding().batteryLeft)));
        // Only the first and last reports are checked, so any extra reports in between do not fail
        // the test.
        assertEquals(false, link.get(0));
        assertEquals(true, link.get(link.size() - 1));
        assertEquals("70%", battery(info.getBinding().batteryLeft));
    }
}

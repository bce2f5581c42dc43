package com.valneza.rondourphone.ui.headset.activity.eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.headset.eqmode.HSEqModeView;
import com.valneza.rondourphone.view.chart.DragChartLineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * J41: custom EQ presets made, shaped, renamed, reset and deleted on the chart screen, sent to the
 * headset and kept by SpManager.
 */
@RunWith(RobolectricTestRunner.class)
public class EqCustomModeActivityTest {

    @After
    public void close() {
        HeadsetApp.closeAll();
    }

    /**
     * From the headset tab: the EQ card's list, then its custom row.
     */
    private static Activity list(HeadsetApp app) {
        HeadsetApp.tap(app.card(HSEqModeView.class).getBinding().imgToEqmodeList);
        Activity list = HeadsetApp.next(app.main);
        HeadsetApp.tap(list.findViewById(R.id.lin_eqmode_custom));
        return list;
    }

    private static void type(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.userInputEdit)).setText(name);
        HeadsetApp.tapDialog(R.id.tv_confirm);
    }

    /**
     * The gain byte the headset holds for the first band: 0x78 is 0 dB, 10 a dB.
     */
    private static int firstGain(HeadsetApp app) {
        byte[] eq = app.device.state().headsetParams.get(2);
        return eq == null || eq.length < 5 ? -1 : eq[4] & 0xFF;
    }

    @Test
    public void newPresetIsSentShapedAndStored() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        Activity list = list(app);
        Activity custom = HeadsetApp.next(list);
        // with no preset yet the screen asks for a name at once
        type("Mine");
        HeadsetApp.await(() -> firstGain(app) == 0x78);
        assertEquals(0x78, firstGain(app));

        // the first band dragged up by a quarter of the chart, the finger resting halfway on a
        // fraction of a pixel: +3 dB
        DragChartLineView chart = custom.findViewById(R.id.drag_view);
        float x = chart.getWidth() * 0.125f;
        float y = 120 + chart.getHeight() * 0.6f * 0.5f;
        float to = y - chart.getHeight() * 0.6f * 0.25f;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, (int) ((y + to) / 2) + 0.9f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, x, to, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, to, 0));
        HeadsetApp.await(() -> firstGain(app) == 0x78 + 30);
        assertEquals(0x78 + 30, firstGain(app));

        List<EqCustomInfo> stored = SpManager.getEqCustomInfo();
        assertEquals("Mine", stored.get(0).getName());
        assertEquals(3f, stored.get(0).getSlideYLine().getPoints().get(0).getCenterY(), 0.01f);
        // back on the list, its custom row names the preset in use
        custom.onBackPressed();
        StubDevice.pump(500);
        assertEquals("Mine", ((TextView) list.findViewById(R.id.tv_custom_name)).getText().toString());
    }

    @Test
    public void storedPresetIsRenamedResetAndDeleted() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        // kept from an earlier visit: one preset, +4 dB on the first band, in use
        EqCustomInfo saved = EqCustomInfo.create("Old");
        saved.getSlideYLine().getPoints().get(0).setCenterY(4);
        saved.setChecked(true);
        SpManager.setEqCustomInfo(Arrays.asList(saved, EqCustomInfo.empty()));
        Activity custom = HeadsetApp.next(list(app));
        HeadsetApp.await(() -> firstGain(app) == 0x78 + 40);

        HeadsetApp.tap(custom.findViewById(R.id.img_edit));
        type("New");
        assertEquals("New", SpManager.getEqCustomInfo().get(0).getName());

        HeadsetApp.tap(custom.findViewById(R.id.img_reset));
        HeadsetApp.tapDialog(R.id.tv_confirm);
        HeadsetApp.await(() -> firstGain(app) == 0x78);
        assertEquals(0x78, firstGain(app));

        // deleting goes back to the default preset
        app.device.state().headsetParams.put(1, new byte[]{5});
        HeadsetApp.tap(custom.findViewById(R.id.img_delete));
        HeadsetApp.tapDialog(R.id.tv_confirm);
        HeadsetApp.await(() -> app.device.state().headsetParams.get(1)[0] == 0);
        assertEquals(0, app.device.state().headsetParams.get(1)[0]);
        for (EqCustomInfo info : SpManager.getEqCustomInfo()) {
            assertTrue(info.isEmptyItem());
        }
    }
}

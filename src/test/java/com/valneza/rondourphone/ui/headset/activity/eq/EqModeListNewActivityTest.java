/*
 * Checks EQ preset choice between the headset tab's EQ card and its list screens on a ZYCX headset
 * started through HeadsetApp. pick taps the list row whose label equals the preset's remark and
 * waits until the device holds the preset's key as parameter 1, then backs out to the card. The
 * first test also sets that parameter on the device and refreshes, expecting the card to follow.
 * The second opens the older EqModeListActivity directly. closeAll after each test ends every
 * screen opened.
 */
package com.valneza.rondourphone.ui.headset.activity.eq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.headset.eqmode.HSEqModeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J40: an EQ preset picked from the card's list is sent to the headset and shown on the card; the
 * headset's own preset comes back to the card.
 */
@RunWith(RobolectricTestRunner.class)
public class EqModeListNewActivityTest {

    @After
    public void close() {
        HeadsetApp.closeAll();
    }

    private static String label(HSEqModeView card) {
        // The card names the current preset on btnEffectCinema, so this text is compared with
        // EQType.getRemark.
        return card.getBinding().btnEffectCinema.getText().toString();
    }

    /**
     * Taps the preset with that label in the list and goes back to the card.
     */
    private static void pick(HeadsetApp app, Activity list, EQType type) {
        RecyclerView grid = list.findViewById(R.id.rcy_eqmode_list);
        // Only attached children are scanned, so the preset's row must be laid out. If none
        // matches, nothing is tapped and the assertion below fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (type.getRemark().equals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_eqmode)).getText().toString())) {
                HeadsetApp.tap(grid.getChildAt(i));
            }
        }
        // Parameter 1 on the device is a single byte, the preset's key cast to byte.
        byte[] sent = {(byte) type.getKey()};
        HeadsetApp.await(() -> Arrays.equals(sent, app.device.state().headsetParams.get(1)));
        assertArrayEquals(sent, app.device.state().headsetParams.get(1));
        list.onBackPressed();
        StubDevice.pump(500);
    }

    @Test
    public void pickedPresetIsSentAndShownAndTheHeadsetsComesBack() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSEqModeView card = app.card(HSEqModeView.class);
        HeadsetApp.tap(card.getBinding().imgToEqmodeList);
        pick(app, HeadsetApp.next(app.main), EQType.ZYCX_JAZZ);
        assertEquals(EQType.ZYCX_JAZZ.getRemark(), label(card));

        // Changes the headset's preset without the app sending anything. Only the refresh makes
        // the card ask and show ROCK.
        app.device.state().headsetParams.put(1, new byte[]{(byte) EQType.ZYCX_ROCK.getKey()});
        app.refresh();
        HeadsetApp.await(() -> EQType.ZYCX_ROCK.getRemark().equals(label(card)));
        assertEquals(EQType.ZYCX_ROCK.getRemark(), label(card));
    }

    @Test
    public void olderListScreenSendsThePresetToo() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSEqModeView card = app.card(HSEqModeView.class);
        // what the card's EqTypeDataResult starts when no other screen is set
        Intent intent = new Intent(app.main, EqModeListActivity.class).putExtra("eqType", EQType.ZYCX_DEFAULT);
        // Opened directly rather than through a tap, with ZYCX_DEFAULT as the starting preset; POP
        // must still reach the device and the card.
        pick(app, HeadsetApp.open(EqModeListActivity.class, intent), EQType.ZYCX_POP);
        assertEquals(EQType.ZYCX_POP.getRemark(), label(card));
    }
}

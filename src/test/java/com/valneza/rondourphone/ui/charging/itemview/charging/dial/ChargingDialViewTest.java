package com.valneza.rondourphone.ui.charging.itemview.charging.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargingDialViewTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /** J17: the server's covers and the custom dial are listed; the tapped one is set on the case and shown larger; the dial store needs the case. */
    @Test
    public void tappedDialIsSetOnTheCase() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        RecyclerView dials = app.main.findViewById(R.id.charge_dial).findViewById(R.id.rcy_dial);
        assertTrue(ConnectedApp.until(() -> dials.getAdapter().getItemCount() == 3, 10000));
        dials.scrollToPosition(1);
        StubDevice.pump(200);

        dials.findViewHolderForAdapterPosition(1).itemView.performClick();
        StubDevice.pump(1000);

        assertArrayEquals(new byte[]{1}, app.device.state().params.get(6));
        // the case's 240 px screen, shown 1.2 times as large when selected
        assertEquals(288, dials.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_dial).getLayoutParams().width);
        app.lose();
        app.main.findViewById(R.id.charge_dial).findViewById(R.id.view_gesture_enter).performClick();
        assertEquals(app.main.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }
}

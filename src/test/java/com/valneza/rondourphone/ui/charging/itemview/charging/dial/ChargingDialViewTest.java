package com.valneza.rondourphone.ui.charging.itemview.charging.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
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

    /** J17: a cover reply that comes while the card is off the window is dropped; the next fetch still fills the card. */
    @Test
    public void nextFetchFillsTheCardAfterADroppedReply() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        ChargingDialView card = app.main.findViewById(R.id.charge_dial);
        RecyclerView dials = card.findViewById(R.id.rcy_dial);
        assertTrue(ConnectedApp.until(() -> dials.getAdapter().getItemCount() == 3, 10000));
        ViewGroup parent = (ViewGroup) card.getParent();
        int at = parent.indexOfChild(card);
        parent.removeView(card);
        card.unBind();
        BtManager.sendCmd(ZycxCmdWrapper.getDeviceInfo());
        StubDevice.pump(5000);
        parent.addView(card, at);
        BtManager.sendCmd(ZycxCmdWrapper.getDeviceInfo());

        assertTrue(ConnectedApp.until(() -> dials.getAdapter().getItemCount() == 3, 10000));
    }
}

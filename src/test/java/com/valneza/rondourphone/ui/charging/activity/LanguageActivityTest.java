/*
 * Robolectric test that drives the language list of a connected case through the ConnectedApp
 * rule. It opens the list from the main screen and checks which row carries the tick, then taps
 * another row and reopens the list to see that the tick has moved. Finally it drops the link, taps
 * again and expects the disconnect toast.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /**
     * Each call taps the main screen's language item again, so a call made after the old screen is
     * finished shows the rows as built after the change.
     */
    private RecyclerView open() {
        app.main.findViewById(R.id.msg_item_language).performClick();
        LanguageActivity language = app.next(app.main, LanguageActivity.class);
        return language.findViewById(R.id.rcy_language);
    }

    /** J26: the case's language is ticked; a tapped one is set on the case and ticked next time; without the case it says so. */
    @Test
    public void tappedLanguageIsSetOnTheCase() {
        app.start(StubDevice.Kind.ZYCX_CASE);
        RecyclerView rows = open();
        assertEquals(View.VISIBLE, tick(rows, 0));

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits up to 3000 ms until the first byte stored under key 7 of the stub's params is
        // nonzero, so the reopened list is not built before the write reaches the case.
        ConnectedApp.until(() -> app.device.state().params.get(7)[0] != 0, 3000);
        ((android.app.Activity) rows.getContext()).finish();
        rows = open();

        assertEquals(View.VISIBLE, tick(rows, 2));
        assertEquals(View.INVISIBLE, tick(rows, 0));
        // From here the link is down, and rows points at the reopened list, so the tap reaches a
        // live screen that has no case.
        app.lose();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubDevice.pump(500);
        assertEquals(rows.getContext().getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The row must be bound: findViewHolderForAdapterPosition gives null for an unbound position,
     * and that would throw here.
     */
    private static int tick(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_smart_clock_checked).getVisibility();
    }
}

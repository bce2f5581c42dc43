/*
 * Checks the gesture settings screen on a ZYCX headset started through HeadsetApp. A function
 * picked for a gesture row must reach the device's parameter 0 and show on the card, and a change
 * made on the device must appear after a refresh. readableRows walks the picker dialog's views and
 * asserts each row's text contrasts at least 3:1 with the nearest solid background behind finds
 * it; luminance supplies the figures for that check. A second test makes the device report nine
 * keys and reads every row's name by scrolling.
 */
package com.valneza.rondourphone.ui.headset.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.headset.HeadsetApp;
import com.valneza.rondourphone.ui.headset.itemview.headset.gesture.HSGestureModeView;
import com.valneza.rondourphone.util.SyncUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * J45: a gesture's function changed on the settings screen is sent to the headset, and the
 * headset's reply shows on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureSettingActivityTest {

    @After
    public void close() {
        HeadsetApp.closeAll();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns null rather than throwing, so callers can assert on presence.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Relative luminance of an sRGB colour, as WCAG defines it. */
    private static double luminance(int color) {
        // Weighted sum of the linearised red, green and blue channels. White 0xFFFFFF gives 1.0
        // and black gives 0.
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            // Shifts by 16, 8 and then 0 to take red, green and blue in turn; >> binds tighter
            // than &. For 0xFF336699 with i = 0 this gives 0x33 = 51, so c = 0.2.
            double c = (color >> (16 - 8 * i) & 0xFF) / 255.0;
            // Small values are scaled linearly and the rest raised to 2.4. For c = 0.5: (0.555 /
            // 1.055)^2.4 ≈ 0.214.
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The colour a view's words lie on: the nearest solid background of the view or its parents. */
    private static int behind(View view) {
        // Climbs while the parent is a View. The window root's parent is not, which ends the loop
        // with at = null.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            Drawable background = at.getBackground();
            // A ColorDrawable with alpha 0 paints nothing, so it is skipped and the search goes on
            // upward.
            if (background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() > 0) {
                return ((ColorDrawable) background).getColor();
            }
            // GradientDrawable.getColor is null when the drawable has no single solid colour, so
            // only a solid fill counts.
            if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
                return ((GradientDrawable) background).getColor().getDefaultColor();
            }
        }
        // Reached when no view up to the root has a solid background.
        throw new AssertionError("nothing drawn behind " + view);
    }

    /** Checks that every row of the list dialog reads on what lies behind it (contrast of 3:1 at least); gives their count. */
    private static int readableRows(View view) {
        int rows = 0;
        // Rows are recognised by the id tv_list_dialog anywhere in the tree; the recursion below
        // reaches nested ones.
        if (view.getId() == R.id.tv_list_dialog) {
            rows++;
            TextView row = (TextView) view;
            double text = luminance(row.getCurrentTextColor()), back = luminance(behind(row));
            // Contrast is (lighter + 0.05) / (darker + 0.05). For white on black that is 1.05 /
            // 0.05 = 21; anything below 3 fails.
            assertTrue(row.getText() + " can't be read", (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 3);
        }
        // The instanceof test sits in the loop condition, so leaf views recurse into nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows += readableRows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }

    @Test
    public void changedFunctionIsSentAndTheReplyShowsOnTheCard() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        HSGestureModeView card = app.card(HSGestureModeView.class);
        HeadsetApp.tap(card.getBinding().viewGestureEnter);
        Activity gestures = HeadsetApp.next(app.main);

        ViewGroup rows = gestures.findViewById(R.id.rcy_gesture_event_setting);
        // Opens the function picker for the left side of the first gesture row.
        HeadsetApp.tap(rows.getChildAt(0).findViewById(R.id.tv_left_event));
        // arr_key_function is indexed by KeyFunction.getKey, so this is the label for NEXT that
        // the dialog row and the setting row show.
        String next = gestures.getResources().getStringArray(R.array.arr_key_function)[KeyFunction.NEXT.getKey()];
        View functions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Requires more than one readable row, so the check covers a real list and not a single
        // view.
        assertTrue(readableRows(functions) > 1);
        HeadsetApp.tap(withText(functions, next));
        HeadsetApp.tapDialog(R.id.tv_confirm);
        assertEquals(next, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_left_event)).getText().toString());

        // CUSTOM_KEY_EVENT: count, then side (0 left), key event, function
        HeadsetApp.await(() -> app.device.state().headsetParams.get(0).length == 4);
        // held[1] is the side and held[3] the function byte. ZycxParser maps a KeyFunction to the
        // value the device stores.
        byte[] held = app.device.state().headsetParams.get(0);
        assertEquals(0, held[1]);
        assertEquals(KeyFunction.ZycxParser.getValueByKey(KeyFunction.NEXT), held[3]);

        // Back on the card, its own list must now include NEXT's label.
        gestures.onBackPressed();
        StubDevice.pump(500);
        assertNotNull(withText(card, next));

        // changed on the headset itself: its reply to the next refresh replaces the card's list
        held[3] = (byte) KeyFunction.ZycxParser.getValueByKey(KeyFunction.PREVIOUS);
        // held is the array the device keeps, so writing its index 3 above changes what the device
        // reports without any command being sent.
        String previous = gestures.getResources().getStringArray(R.array.arr_key_function)[KeyFunction.PREVIOUS.getKey()];
        app.refresh();
        HeadsetApp.await(() -> withText(card, previous) != null);
        assertNotNull(withText(card, previous));
    }

    /** A headset with nine keys also lists four and five taps, each under its own name as it scrolls by. */
    @Test
    public void fourAndFiveTapsAreNamed() {
        HeadsetApp app = HeadsetApp.start(StubDevice.Kind.ZYCX_HEADSET);
        // A single byte 9 as parameter 0 makes the device report nine keys. SyncUtil.reset lets
        // the refresh ask the device again.
        app.device.state().headsetParams.put(0, new byte[]{9});
        SyncUtil.reset();
        app.refresh();
        StubDevice.pump(2000);
        HeadsetApp.tap(app.card(HSGestureModeView.class).getBinding().viewGestureEnter);
        Activity gestures = HeadsetApp.next(app.main);

        RecyclerView rows = gestures.findViewById(R.id.rcy_gesture_event_setting);
        List<String> names = new ArrayList<>();
        // RecyclerView binds only rows near the screen. Each position is scrolled to and the app
        // run briefly before its holder is read, because findViewHolderForAdapterPosition is null
        // for an unbound row.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            StubDevice.pump(100);
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_gesture_event)).getText().toString());
        }
        // The message lists every name read, so a failure shows which rows were found.
        assertTrue(names.toString(), names.contains(gestures.getString(R.string.public_key_function_four_click))
                && names.contains(gestures.getString(R.string.public_key_function_five_click)));
    }
}

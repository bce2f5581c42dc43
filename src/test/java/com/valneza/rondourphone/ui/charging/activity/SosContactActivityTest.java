/*
 * Drives the SOS contact screen against a stub case. Each test registers a contacts provider,
 * starts the app with a given case kind, grants contact access and opens the screen from the main
 * list. pick goes through the add button and the address-book screen, then taps a named row. names
 * reads the picked contacts back in row order. Pressing back is what sends the list, so the checks
 * on the stub's stored parameters come after onBackPressed and a pump.
 */
package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SosContactActivityTest {
    /**
     * After start, main is the main screen and device exposes what the stub case stored; next
     * returns the activity that an earlier one launched.
     */
    @Rule
    public final ConnectedApp app = new ConnectedApp();

    /**
     * Adds the contact shown as name through the address-book screen. Two calls give two rows in
     * call order, as the first test asserts.
     */
    private void pick(SosContactActivity sos, String name) {
        sos.findViewById(R.id.tv_add_sos_contact).performClick();
        AddSosContactActivity book = app.next(sos, AddSosContactActivity.class);
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        // Waits up to 3 s for the address book to hold more than three rows, so the row lookup
        // does not run on a list that is still loading.
        ConnectedApp.until(() -> rows.getAdapter().getItemCount() > 3, 3000);
        StubDevice.pump(200);
        ConnectedApp.row(rows, name).performClick();
        StubDevice.pump(200);
    }

    /** The phone's contacts readable, the app started with the case and the SOS contact screen opened. */
    private SosContactActivity open(StubDevice.Kind kind) {
        // The provider must exist before the app starts, so that the address-book screen reads the
        // test contacts from it.
        Robolectric.buildContentProvider(LocalAddressBookActivityTest.Contacts.class).create(ContactsContract.AUTHORITY);
        app.start(kind);
        shadowOf(app.main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.main.findViewById(R.id.msg_item_sos).performClick();
        return app.next(app.main, SosContactActivity.class);
    }

    /** J28: two phone contacts are picked, reordered, and the first goes to the case on back. */
    @Test
    public void firstContactGoesToTheCase() {
        SosContactActivity sos = open(StubDevice.Kind.ZYCX_CASE);
        pick(sos, "Zoe");
        pick(sos, "Anna");
        RecyclerView rows = sos.findViewById(R.id.rcy_sos_contact);
        StubDevice.pump(200);
        assertEquals(Arrays.asList("Zoe", "Anna"), names(rows));

        // Calls the drag callback directly to move row 0 onto row 1, so Zoe and Anna swap without
        // a touch gesture.
        sos.helperCallback.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        StubDevice.pump(200);
        // Back is what sends the list; the 1 s pump lets the exchange with the stub finish before
        // the checks.
        sos.onBackPressed();
        StubDevice.pump(1000);

        assertEquals(Arrays.asList("Anna", "Zoe"), names(rows));
        // Parameter 12 holds the UTF-8 text the case received. It must name Anna, who is first
        // after the swap.
        assertTrue(new String(app.device.state().params.get(12), StandardCharsets.UTF_8).contains("Anna"));
    }

    /** The ZYWL case takes the contact as an 0xAA set (action 26), whose length must match what is sent. */
    @Test
    public void contactGoesToTheZywlCase() {
        SosContactActivity sos = open(StubDevice.Kind.ZYWL_CASE);
        pick(sos, "Anna");
        sos.onBackPressed();
        StubDevice.pump(1000);

        // Key 0xAA00 | 26, which is 0xAA1A, is where the stub files the 0xAA set with action 26.
        assertTrue(new String(app.device.state().params.get(0xAA00 | 26), StandardCharsets.UTF_8).contains("Anna"));
    }

    /**
     * Keeps only the two test names out of all the texts in the rows, in the order they appear, so
     * labels and other contacts do not affect the comparison.
     */
    private static java.util.List<String> names(RecyclerView rows) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String text : ConnectedApp.texts(rows)) {
            if (text.equals("Zoe") || text.equals("Anna")) {
                names.add(text);
            }
        }
        return names;
    }
}

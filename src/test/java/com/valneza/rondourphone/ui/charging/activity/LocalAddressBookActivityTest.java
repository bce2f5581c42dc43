package com.valneza.rondourphone.ui.charging.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.QueryProvider;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

// The contact list has a bounded height: the screen is tall enough to show the three contacts unscrolled.
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class LocalAddressBookActivityTest {
    @Rule
    public final ConnectedApp app = new ConnectedApp();
    /** The screen that opened the address book. */
    private LocalAddressBookActivity local;

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends QueryProvider {
        @Override
        protected void fill(Uri uri, MatrixCursor cursor) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                cursor.addRow(new Object[]{"1", "Zoe", "555 0101"});
                cursor.addRow(new Object[]{"2", "张伟", "555 0102"});
                cursor.addRow(new Object[]{"3", "Anna", "555 0103"});
            }
        }
    }

    /** J27: the phone's contacts are listed by initial, all are sent to the case, and the case's answer brings them back to the list. */
    @Test
    public void phoneContactsAreSentToTheCase() {
        AddressBookActivity book = openAddressBook();
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        StubDevice.pump(200);
        List<String> shown = ConnectedApp.texts(rows);
        assertEquals(Arrays.asList("A", "A", "Anna", "555 0103", "Z", "张", "张伟", "555 0102", "Z", "Zoe", "555 0101"),
                shown.subList(shown.indexOf("A"), shown.size()));
        assertTrue(ConnectedApp.tap(book.getWindow().getDecorView(), book.getString(R.string.public_select_all)));
        assertTrue(ConnectedApp.tap(book.getWindow().getDecorView(), book.getString(R.string.public_import)));
        ConnectedApp.until(book::isFinishing, 5000);
        shadowOf(local).receiveResult(shadowOf(local).getNextStartedActivityForResult().intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        StubDevice.pump(200);

        assertTrue(app.device.state().params.containsKey(13));
        assertTrue(ConnectedApp.texts(local.findViewById(R.id.recyclerView)).containsAll(Arrays.asList("Anna", "张伟", "Zoe")));
        assertEquals(3, SpManager.getLocalAddressBook().size());
    }

    /** A link lost while an import is pending lets the next import tap answer again. */
    @Test
    public void importAfterALostLinkSaysNotConnected() {
        AddressBookActivity book = openAddressBook();
        assertTrue(ConnectedApp.tap(book.getWindow().getDecorView(), book.getString(R.string.public_select_all)));
        app.device.state().unanswered.add(0x05);
        assertTrue(ConnectedApp.tap(book.getWindow().getDecorView(), book.getString(R.string.public_import)));
        StubDevice.pump(200);
        app.lose();

        assertTrue(ConnectedApp.tap(book.getWindow().getDecorView(), book.getString(R.string.public_import)));

        assertEquals(book.getString(R.string.public_tip_deviceDisconnect), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the phone's contacts from the case's address book and waits until they are listed. */
    private AddressBookActivity openAddressBook() {
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        app.start(StubDevice.Kind.ZYCX_CASE);
        shadowOf(app.main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.main.findViewById(R.id.msg_item_contact).performClick();
        local = app.next(app.main, LocalAddressBookActivity.class);

        local.findViewById(R.id.iv_title_right).performClick();
        AddressBookActivity book = app.next(local, AddressBookActivity.class);
        RecyclerView rows = book.findViewById(R.id.recyclerView);
        ConnectedApp.until(() -> rows.getAdapter().getItemCount() > 3, 3000);
        return book;
    }
}

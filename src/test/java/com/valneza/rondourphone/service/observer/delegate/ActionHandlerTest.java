/*
 * Drives the call and SMS handling through real broadcasts and stub case events. A contacts
 * provider maps the caller's number to a name. Phone-state and SMS broadcasts must turn into
 * frames on the connected ZYCX stub, and the stub's call key events must reach ShadowCallTelecom.
 * setUp connects the stub and waits for the contacts before any test, and each step pumps the stub
 * so queued frames arrive before they are read.
 */
package com.valneza.rondourphone.service.observer.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.QueryProvider;
import com.valneza.rondourphone.manager.connect.Phone;
import com.valneza.rondourphone.shadow.ShadowCallTelecom;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.StubDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * J54: phone calls and SMS reach the ZYCX case; its call keys answer or end the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCallTelecom.class)
public class ActionHandlerTest {
    private StubDevice stub;

    /** The phone's contacts: Ann, 13812345678. */
    public static class Contacts extends QueryProvider {
        @Override
        protected void fill(Uri uri, MatrixCursor cursor) {
            // The row holds an id, a name and the number that phoneState sends, so a ringing call
            // from that number resolves to Ann.
            cursor.addRow(new Object[]{"1", "Ann", "13812345678"});
        }
    }

    @Before
    public void setUp() throws InterruptedException {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        stub = Phone.connect(StubDevice.Kind.ZYCX_CASE);
        // the first broadcast the app gets sets ActionHandler up, which loads the contacts 100 ms later
        MyApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Sleeps well past the contact load and then pumps the stub, so the tests' broadcasts find
        // the contacts loaded.
        Thread.sleep(300);
        StubDevice.pump(300);
    }

    private List<byte[]> frames(int code) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] frame : stub.received()) {
            // Keeps the frames that start with 0xAC and whose second byte, read unsigned, equals
            // the code.
            if ((frame[0] & 0xFF) == 0xAC && (frame[1] & 0xFF) == code) {
                found.add(frame);
            }
        }
        return found;
    }

    private static void phoneState(String state) {
        MyApp.getInstance().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13812345678"));
        StubDevice.pump(500);
    }

    @Test
    public void ringingSendsCallersNameAndNumberIdleHangsUp() {
        SpManager.setPhoneEnable(true);
        // Ringing is reported twice; only one call frame may result.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);

        List<byte[]> calls = frames(0x0C);
        assertEquals(1, calls.size());
        // name length, name, number length, number
        byte[] call = calls.get(0);
        // Byte 4 holds the name length, here 3, so the name is bytes 5 to 7. Byte 8 then holds 11,
        // the number length, and the number starts at byte 9.
        assertEquals("Ann", new String(call, 5, call[4], StandardCharsets.UTF_8));
        assertEquals("13812345678", new String(call, 6 + call[4], call[5 + call[4]], StandardCharsets.UTF_8));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // Going idle must leave a single zero byte as the first entry in the stub's pushed list.
        assertArrayEquals(new byte[]{0}, stub.state().pushed.get(0));
    }

    @Test
    public void smsForwardedWhenEnabled() {
        // The first SMS arrives while forwarding is off and must produce no frame.
        SpManager.setSmsEnable(false);
        MyApp.getInstance().sendBroadcast(sms("first"));
        StubDevice.pump(500);
        SpManager.setSmsEnable(true);
        MyApp.getInstance().sendBroadcast(sms("see you\nat 6"));
        StubDevice.pump(500);

        List<byte[]> pushed = frames(0x0D);
        assertEquals(1, pushed.size());
        byte[] frame = pushed.get(0);
        // The text starts at offset 5 and two more bytes follow it, hence frame.length - 7; "see
        // you at 6" is 12 bytes, so the frame is 19 bytes long.
        assertEquals("see you at 6", new String(frame, 5, frame.length - 7, StandardCharsets.UTF_8));
    }

    @Test
    public void deviceCallKeysAnswerAndEndTheCall() {
        // Key value 1 must answer the call and 0 must end it, each counted once by
        // ShadowCallTelecom.
        stub.sendEvent(StubDevice.Event.CALL, 1);
        StubDevice.pump(300);
        assertEquals(1, ShadowCallTelecom.accepted);
        stub.sendEvent(StubDevice.Event.CALL, 0);
        StubDevice.pump(300);
        assertEquals(1, ShadowCallTelecom.ended);
    }

    /** An SMS_RECEIVED broadcast of one GSM SMS-DELIVER PDU (UCS-2 text) from 13812345678. */
    private static Intent sms(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The last header byte is the body length in bytes; UTF-16BE takes two bytes per character
        // here, so "first" gives 10.
        byte[] head = {0, 0x04, 11, (byte) 0x81, 0x31, 0x18, 0x32, 0x54, 0x76, (byte) 0xF8, 0, 0x08,
                0x62, 0x21, 0x71, 0x01, 0, 0, 0, (byte) body.length};
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
    }
}

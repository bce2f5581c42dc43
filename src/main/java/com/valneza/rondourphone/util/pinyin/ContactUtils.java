/*
 * Reads phone numbers from the Contacts provider into MyContacts entries, each with an index
 * letter from PinyinPhone. It can also build a number-to-name map or load a contact's photo.
 * getMapContacts runs the whole query of getNewSimpleContacts on every call.
 */
package com.valneza.rondourphone.util.pinyin;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valneza.rondourphone.bean.MyContacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the phone's contacts (needs READ_CONTACTS). A contact without a name goes by its number.
 */
public class ContactUtils {
    /**
     * Rows are read by position, so this order sets the indexes used below: 0 contact id, 1
     * display name, 2 number.
     */
    private static final String[] PROJECTION = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * One entry per phone number, with the index letter of the name.
     */
    public static ArrayList<MyContacts> getNewSimpleContacts(Context context) {
        ArrayList<MyContacts> list = new ArrayList<>();
        // There is no selection or sort order, so rows come in provider order, and a contact with
        // two numbers gives two rows.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTION, null, null, null);
        if (cursor == null) {
            // A null cursor gives an empty list rather than null.
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String phone = cursor.getString(2);
                // For example, a number saved with no name takes the number as its name, and since
                // digits are not A to Z its index letter becomes "#".
                String name = TextUtils.isEmpty(cursor.getString(1)) ? phone : cursor.getString(1);
                list.add(new MyContacts(cursor.getString(0), name, phone, PinyinPhone.getIndexLetter(name)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Phone number to name.
     */
    public static Map<String, String> getMapContacts(Context context) {
        Map<String, String> map = new HashMap<>();
        for (MyContacts contact : getNewSimpleContacts(context)) {
            if (!TextUtils.isEmpty(contact.getPhone())) {
                // When one number belongs to two contacts, put overwrites, so the name from the
                // later row wins.
                map.put(contact.getPhone(), contact.getName());
            }
        }
        return map;
    }

    /**
     * The contact's full-size photo, or null when it has none.
     */
    public static Bitmap getHighPhoto(Context context, String contactsId) {
        if (TextUtils.isEmpty(contactsId)) {
            return null;
        }
        // The id must be the numeric contact id from getNewSimpleContacts; true asks for the
        // high-resolution photo rather than the thumbnail.
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactsId)), true);
        if (in == null) {
            return null;
        }
        try {
            // decodeStream returns null for data it cannot decode; the stream is closed either
            // way, and close errors are ignored.
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Queries MediaStore for music tracks and maps each row of the cursor to a MusicInfo.
 */
package com.valneza.rondourphone.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valneza.rondourphone.bean.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicUtil {

    /**
     * The music files MediaStore knows of (needs storage/audio read permission).
     */
    public static List<MusicInfo> getMusicList(Context context) {
        List<MusicInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        // IS_MUSIC != 0 leaves out ringtones, alarms and other audio that is not music; rows are
        // sorted by display name.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DISPLAY_NAME);
        if (cursor == null) {
            // A null cursor gives an empty list rather than null.
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: name, artist, duration in
                // milliseconds, file path.
                list.add(new MusicInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}

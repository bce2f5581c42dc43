/*
 * Turns a uri into a readable file path. It first tries the path itself for file uris, then the
 * MediaStore data column for content uris, and finally copies the content into the cache
 * directory. Any other scheme gives null.
 */
package com.valneza.rondourphone.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file behind a uri picked or shared by another app.
 */
public class GetFilePathFromUri {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(GetFilePathFromUri.class);

    /**
     * A file uri gives its path; a content uri the file MediaStore names for it, else a copy in
     * the cache directory under the uri's display name. Null when nothing can be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // For a file uri the path is returned without checking that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // A listed path the app can't read falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // getColumnIndex returns -1 when the provider has no such column; that case, like an
            // empty cursor, gives null.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            // Falls back to the uri's last path segment when there is no display name.
            name = uri.getLastPathSegment();
        }
        // getName keeps only the last part, so a name such as "a/b.jpg" is stored as "b.jpg"
        // directly in the cache directory. A file with the same name is replaced.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks, so memory use doesn't grow with file size.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            logger.e("复制文件失败", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}

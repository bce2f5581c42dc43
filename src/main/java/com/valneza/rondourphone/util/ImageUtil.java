package com.valneza.rondourphone.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves camera shots to the phone's album. A saved photo is named by a path: a content uri
 * string (API 29 and later) or a file path.
 */
public class ImageUtil {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(ImageUtil.class);

    /**
     * Adds the bitmap as a JPEG to the shared Pictures collection; returns its content uri, or
     * "" on failure.
     */
    public static String addPictureToAlbum(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return "";
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            logger.e("保存相册失败", e);
            return "";
        }
        return uri.toString();
    }

    /**
     * Saves the bitmap in the public Pictures directory and tells the media scanner; returns the
     * file path, or "" on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String fileName = BitmapUtil.saveBitmap(dir, bitmap);
        if (fileName.isEmpty()) {
            return "";
        }
        File file = new File(dir, fileName);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * The uri of a path from addPictureToAlbum or saveBitmap; null when the file is gone.
     */
    public static Uri getUri(Context context, String path) {
        if (path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            return Uri.parse(path);
        }
        File file = new File(path);
        return file.exists() ? Uri.fromFile(file) : null;
    }
}

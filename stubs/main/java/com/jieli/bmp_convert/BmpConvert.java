// Stands in for JieLi's com.jieli.bmp_convert.BmpConvert (vendor library, not on Maven Central).
// The vendor's names can't be told, so the members keep the names the caller uses. It turns a
// picture file into the raw pixel .bin the dial transfer (OTA type 5) sends: RGB565, two bytes a
// pixel, little-endian, row by row from the top left, at the picture's own size.
package com.jieli.bmp_convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BmpConvert {

    private static final String TAG = "BmpConvert";

    /** Set by the caller before converting; logs each conversion. */
    public static boolean liil1li;

    /**
     * Converts inPath into outPath on the calling thread: onStart(inPath), then onStop with the
     * outcome and outPath. type is the vendor's format id (the caller passes 2); there is one
     * format here.
     */
    public void liil1il(int type, String inPath, String outPath, OnConvertListener listener) {
        listener.onStart(inPath);
        boolean success = false;
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] out = new byte[pixels.length * 2];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
                out[i * 2] = (byte) rgb565;
                out[i * 2 + 1] = (byte) (rgb565 >> 8);
            }
            try (FileOutputStream fos = new FileOutputStream(outPath)) {
                fos.write(out);
                success = true;
            } catch (IOException e) {
                Log.e(TAG, "write " + outPath, e);
            }
            if (liil1li) {
                Log.d(TAG, "type " + type + " " + width + "x" + height + " -> " + outPath + " " + success);
            }
        }
        listener.onStop(success, outPath);
    }
}

/*
 * Builds PNG pictures with zxing's QRCodeWriter and feeds them to CaptureActivity as the album's
 * result. pick starts the activity, taps the album entry and returns the file's URI as the picker
 * result. It then idles the main looper so that decoding and its outcome finish before the
 * assertions. One test reads the coded text back from the finishing activity's result. The other
 * checks the invalid-code dialog for a blank picture.
 */
package com.valneza.rondourphone.ui.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valneza.rondourphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * J11: a picture picked from the album is decoded with zxing and its code handed back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /** Writes a PNG picture: a QR code of text, or a blank one for null. */
    public static void picture(String text, File file) throws Exception {
        // White 200 x 200 canvas; for null it stays all white.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        if (text != null) {
            // The matrix is requested at 200 x 200, so each of its cells maps to one pixel and is
            // painted black where set.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // Lossless PNG, so the code's pixels reach the decoder unchanged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks a picture from the album: a QR code of text, or a blank one for null. */
    private static CaptureActivity pick(String text) throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The picture goes to one fixed name in the activity's cache directory and is overwritten
        // on each pick.
        File file = new File(activity.getCacheDir(), "code.png");
        picture(text, file);
        activity.findViewById(R.id.albumLayout).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs the work the result posted, so by return the activity has finished or shown its
        // dialog.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void codeInPickedPictureIsHandedBack() throws Exception {
        // A colon-separated address, expected back unchanged as CODED_CONTENT.
        CaptureActivity activity = pick("00:11:22:AA:BB:CC");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("00:11:22:AA:BB:CC", shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.CODED_CONTENT));
    }

    @Test
    public void pictureWithoutACodeShowsTheInvalidDialog() throws Exception {
        CaptureActivity activity = pick(null);

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals(activity.getString(R.string.public_tip_invalid_qrCode), message.getText().toString());
    }
}

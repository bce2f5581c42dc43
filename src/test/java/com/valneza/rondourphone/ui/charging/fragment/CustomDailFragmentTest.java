/*
 * Runs the dial page of OnLineDialActivity against a stub case and a stub server. The album and
 * crop intents are answered by hand through Robolectric's activity shadows, and picture writes the
 * PNG files each step reads back. The tests wait for the stub's OTA receiver to hold a finished
 * file. They then check its type and size, the parameter bytes the case stored and the saved photo
 * path. The second test presets the saved path instead of picking a photo, and listens on
 * LiveDataBus for the path the screen announces.
 */
package com.valneza.rondourphone.ui.charging.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.ota.Devices;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.stub.device.OtaReceiver;
import com.valneza.rondourphone.stub.device.StubDevice;
import com.valneza.rondourphone.ui.charging.activity.OnLineDialActivity;
import com.valneza.rondourphone.ui.main.activity.ConnectedApp;
import com.yalantis.ucrop.UCrop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J19: a photo picked and cropped for the case's screen is converted, packed with its thumbnail
 * and sent as a type 5 file; the chosen colour goes out as CustomDailParamSet and the photo's
 * path is kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomDailFragmentTest {
    /**
     * Stub server and connected devices for each test; devices.connect returns the stub that
     * records received files and parameters.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    @Rule
    public final Devices devices = new Devices();

    /**
     * Writes a size x size PNG filled with one colour and returns the same file, so one call can
     * both create and name it.
     */
    private static File picture(File file, int size, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pickedPhotoIsSentAsDial() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        // more packets a group than the default, for a 140 KB file
        device.ota().groupSize = 32;
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        OnLineDialActivity activity = Robolectric.buildActivity(OnLineDialActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_home_bottom);
        // Selects the second tab, where the add-photo entry is found after the pump.
        tabs.getTabAt(1).select();
        StubDevice.pump(1000);

        // album, then the crop to the case's 240 x 240 screen
        assertTrue(ConnectedApp.tap(activity.getWindow().getDecorView(), activity.getString(R.string.device_dial_add_photo)));
        ConnectedApp.tapDialog(activity.getString(R.string.public_choose_picture));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started as ACTION_OPEN_DOCUMENT; its result carries the photo's file URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.intent.getAction());
        File photo = picture(new File(activity.getCacheDir(), "photo.png"), 400, Color.RED);
        // The picked photo is a 400 x 400 red square. Delivering it starts the crop activity that
        // is read next.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop intent names where the cropped picture goes. A 240 x 240 blue PNG is written
        // there before the crop result is delivered, so the screen loads that file and not the red
        // photo.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(new File(cropped.getPath()), 240, Color.BLUE);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        ImageView preview = activity.findViewById(R.id.iv_bg);
        // Polls at most 50 times, pumping 100 ms each time, until the preview shows a bitmap. If
        // it never does, the loop just ends and the later checks fail.
        for (int i = 0; i < 50 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            StubDevice.pump(100);
            Thread.sleep(10);
        }

        // Chooses orange before syncing, so the parameter bytes checked below carry that colour.
        activity.findViewById(R.id.iv_orange).setPressed(true);
        activity.findViewById(R.id.iv_orange).performClick();
        activity.findViewById(R.id.tv_sync).performClick();
        // Waits up to 30 s for the stub to hold a file. The extra 2 s pump lets the transfer and
        // the parameter write finish before got.ok is read.
        ConnectedApp.until(() -> !device.ota().files().isEmpty(), 30000);
        StubDevice.pump(2000);

        OtaReceiver.File got = device.ota().files().get(0);
        assertEquals(5, got.type);
        assertTrue(got.ok);
        // OtaUtil header and lengths, then the 240 x 240 picture and the 120 x 120 thumbnail, 2 bytes a pixel
        assertEquals(64 + 8 + 240 * 240 * 2 + 120 * 120 * 2, got.data.length);
        // CustomDailParamSet: orange (#FF9800), then position and the two slots as the device had them
        byte[] params = device.state().params.get(10);
        // #FF9800 as signed bytes is 0xFF = -1, 0x98 = 152 - 256 = -104 and 0x00 = 0. Only the
        // first three bytes are compared, and the full array is the failure message.
        assertEquals(Arrays.toString(params), "[-1, -104, 0]", Arrays.toString(Arrays.copyOf(params, 3)));
        // The kept path is the crop output, not the picked photo.
        assertEquals(cropped.getPath(), SpManager.getCustomDailLocalPath());
    }

    /** The saved photo sent again without a new pick stays the dial the main screen shows. */
    @Test
    public void savedPhotoIsKeptWhenSentAgain() throws Exception {
        StubDevice device = devices.connect(StubDevice.Kind.ZYCX_CASE);
        device.ota().groupSize = 32;
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        // The picture is written and its path stored before the activity is built, so the screen
        // starts from a saved photo.
        File photo = picture(new File(MyApp.getInstance().getCacheDir(), "saved.png"), 240, Color.BLUE);
        SpManager.setCustomDailLocalPath(photo.getPath());
        OnLineDialActivity activity = Robolectric.buildActivity(OnLineDialActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_home_bottom);
        tabs.getTabAt(1).select();
        StubDevice.pump(1000);
        ImageView preview = activity.findViewById(R.id.iv_bg);
        for (int i = 0; i < 50 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            StubDevice.pump(100);
            Thread.sleep(10);
        }

        List<Object> shown = new ArrayList<>();
        // Collects every CUSTOM_PATH value posted while the activity lives. The sync must post
        // exactly one, the saved path.
        LiveDataBus.messageEvent().observe(activity, e -> {
            if (e.getDesc() == CMD.Common.CUSTOM_PATH) shown.add(e.getValue());
        });
        // Sync is tapped with no new pick and no colour tap.
        activity.findViewById(R.id.tv_sync).performClick();
        ConnectedApp.until(() -> !device.ota().files().isEmpty(), 30000);
        StubDevice.pump(2000);

        assertTrue(device.ota().files().get(0).ok);
        assertEquals(Arrays.asList(photo.getPath()), shown);
    }
}

/*
 * Camera or album QR scanner built on zxing's CameraManager and MultiFormatReader. Opening the
 * camera waits until both onResume has run and the preview surface exists; the surface flag and
 * the isOpen guard keep the camera from being opened twice. Scanning is a chain: one requested
 * preview frame is decoded, and a miss queues the next request. A hit plays the configured beep or
 * vibration and ends the activity with the result. onPause closes the camera, and the next
 * onResume reopens it.
 */
package com.valneza.rondourphone.ui.device.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.databinding.ActivityScanQrcodeBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.android.ICCaptureController;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Scans a QR code: each preview frame (or a picture picked from the album) is decoded with zxing,
 * and the first code found goes back to the caller as RESULT_OK with its text under CODED_CONTENT.
 */
public class CaptureActivity extends BaseActivity<ActivityScanQrcodeBinding>
        implements ICCaptureController, SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String CODED_CONTENT = "codedContent";
    /**
     * Request code matched in onActivityResult for the album pick.
     */
    private static final int REQUEST_IMAGE = 10;
    private static final int FLASH_OPEN = 1;
    private static final int FLASH_CLOSE = 0;

    /**
     * Main-looper handler, also returned to zxing through getHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One reader shared by preview and album decoding; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ZxingConfig config;
    private CameraManager cameraManager;
    private ToneGenerator toneGenerator;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. It lets onResume open the camera at
     * once when the surface already survived the pause.
     */
    private boolean hasSurface;
    private boolean torchOn;

    @Override
    public ActivityScanQrcodeBinding getViewBinding() {
        return ActivityScanQrcodeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        // The caller may pass its own ZxingConfig under "zxingConfig"; a default config is used
        // when none is given.
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        // Without bar codes only QR codes are looked for; otherwise every format zxing knows.
        if (!config.isDecodeBarCode()) {
            // With no hints set, the reader tries every format it supports, which is slower per
            // frame.
            reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE)));
        }
        if (config.isPlayBeep()) {
            // Volume 100 is the maximum of ToneGenerator's 0–100 scale. It is created only when
            // beeping is enabled, so a null field means no beep.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        }
        cameraManager = new CameraManager(getApplication(), config);
        getBinding().viewfinderView.setCameraManager(cameraManager, config);
        // Each tap flips the torch and the button state together.
        getBinding().flashLightLayout.setOnClickListener(v -> {
            torchOn = !torchOn;
            cameraManager.setTorch(torchOn);
            switchFlashImg(torchOn ? FLASH_OPEN : FLASH_CLOSE);
        });
        // The picked image comes back in onActivityResult under REQUEST_IMAGE.
        getBinding().albumLayout.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens once the preview surface exists.
        SurfaceHolder holder = getBinding().previewView.getHolder();
        // On first resume the surface doesn't exist yet, so registering the callback defers
        // opening to surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Closing the driver releases the camera and ends the torch, so the flag and icon are
        // reset to match.
        cameraManager.closeDriver();
        torchOn = false;
        switchFlashImg(FLASH_CLOSE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can reach this method, and the guard keeps a second
        // call from opening the camera again.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // If opening fails, the method returns before a frame is requested, so the screen
            // stays without scanning.
            cameraManager.openDriver(holder);
        } catch (IOException | RuntimeException e) {
            logger.e("open camera failed", e);
            return;
        }
        // Asks for a single frame; onPreviewFrame keeps the chain going.
        cameraManager.requestPreviewFrame(this);
        drawViewfinder();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A surface created while hasSurface is still set is ignored.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The next onResume must wait for a new surface before reopening the camera.
        hasSurface = false;
    }

    /**
     * A frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame bytes are read at the camera's preview size, which can differ from the view's
        // size.
        Camera.Size size = cameraManager.getPreviewSize();
        Result result = decode(cameraManager.buildLuminanceSource(data, size.width, size.height));
        if (result != null) {
            handleDecode(result);
        } else {
            // The next frame is requested from the main looper instead of from inside the
            // callback.
            handler.post(() -> cameraManager.requestPreviewFrame(this));
        }
    }

    private Result decode(LuminanceSource source) {
        try {
            // Uses the format hints set in initViews.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // Not-found, checksum and format errors all count as "no code in this frame".
            return null;
        } finally {
            // Runs on success and failure alike, so state from one image never carries into the
            // next.
            reader.reset();
        }
    }

    /**
     * A picked picture without a code shows the invalid-code dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Result result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A picture too large for memory is read again at half the resolution.
        for (options.inSampleSize = 1; ; options.inSampleSize *= 2) {
            // The stream is reopened on each try because the previous decode consumed it.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // One int per pixel, so 4000×3000 takes 12,000,000 ints (48 MB); this is a
                    // likely place for OutOfMemoryError.
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // The bitmap is freed once its pixels are copied, before decoding.
                    bitmap.recycle();
                    result = decode(new RGBLuminanceSource(width, height, pixels));
                }
                // Also ends the loop when the data isn't a decodable picture (bitmap null), which
                // leaves result null and shows the dialog.
                break;
            } catch (IOException e) {
                logger.e("read picture failed", e);
                break;
            } catch (OutOfMemoryError e) {
                // Stops at 2^30, since doubling again would overflow int to a negative number.
                if (options.inSampleSize >= (1 << 30)) {
                    throw e;
                }
            }
        }
        if (result != null) {
            handleDecode(result);
        } else {
            DialogUtil.common().showScanQrCodeNotValidDialog(this, null);
        }
    }

    @Override
    public ZxingConfig getConfig() {
        return config;
    }

    @Override
    public void drawViewfinder() {
        getBinding().viewfinderView.drawViewfinder();
    }

    @Override
    public void handleDecode(Result rawResult) {
        if (toneGenerator != null) {
            // A 150 ms beep.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        // Vibrates for 200 ms when shaking is enabled in the config.
        if (config.isShake()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
        }
        // Only the decoded text is returned; the format and other metadata are dropped.
        handleScanResult(new Intent().putExtra(CODED_CONTENT, rawResult.getText()));
    }

    @Override
    public void switchFlashImg(int flashState) {
        // The selected state picks the icon for on or off.
        getBinding().flashLightIv.setSelected(flashState == FLASH_OPEN);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return getBinding().viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void handleScanResult(Intent resultIntent) {
        // Ends the scan; the caller reads the text from the result intent.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}

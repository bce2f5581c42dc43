/*
 * Owns one android.hardware.Camera. openDriver opens it, rotates the preview for a portrait screen
 * and starts it on the holder, and closeDriver stops and releases it. Between those calls, frames
 * are fetched one at a time through requestPreviewFrame. buildLuminanceSource turns a frame into
 * the region zxing decodes, using the cached framing rect and the ZxingConfig.
 */
package com.yzq.zxinglibrary.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

/**
 * 相机管理：把后置相机的预览显示到 SurfaceHolder 上，按需取一帧预览数据，并给出扫描框的位置
 */
public class CameraManager {

    private final Context context;
    private final ZxingConfig config;
    private Camera camera;
    private Rect framingRect;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Camera.open() opens the first back-facing camera and returns null when there is none,
        // hence the check below.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("no back camera");
        }
        // The sensor is landscape and the screen portrait.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public boolean isOpen() {
        return camera != null;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second close do nothing and makes isOpen return false.
            camera = null;
        }
    }

    /**
     * 取下一帧预览数据，交给 callback
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // One-shot: the callback gets a single frame, so each further frame needs another
            // request; nothing happens while closed.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public Camera.Size getPreviewSize() {
        // Call only between openDriver and closeDriver, as here and in setTorch the camera field
        // is used directly.
        return camera.getParameters().getPreviewSize();
    }

    public void setTorch(boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * 扫描框：屏幕中央的正方形，边长为屏幕短边的 5/8
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Computed once and cached. Example: a 1080 x 1920 screen gives side 675, left 202 and
            // top 622.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The whole frame when full-screen scanning, else the part under the framing rect. The preview
     * is landscape, so the screen's x maps to its y and the other way round.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (config.isFullScreenScan()) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect frame = getFramingRect();
        // Multiplying before dividing keeps integer precision. Example: a 1920 x 1080 preview with
        // that 1080 x 1920 screen gives left 622 * 1920 / 1920 = 622, top 202, and a 675 x 675
        // crop.
        int left = frame.top * width / metrics.heightPixels;
        int top = frame.left * height / metrics.widthPixels;
        int cropWidth = frame.height() * width / metrics.heightPixels;
        int cropHeight = frame.width() * height / metrics.widthPixels;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
    }
}

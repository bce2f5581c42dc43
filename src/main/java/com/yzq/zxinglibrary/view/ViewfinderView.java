/*
 * Paints the scan screen over the camera preview from CameraManager's framing rect and
 * ZxingConfig's colours: a translucent mask on the four bands around the rect, a thin outline,
 * corner bars and a scan line. Each onDraw moves the line down and schedules another redraw of the
 * rect area, so the view keeps animating itself without a separate timer.
 */
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

/**
 * 扫描框：框外半透明遮罩，框线、四角和上下移动的扫描线，颜色取自 ZxingConfig
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    /**
     * Milliseconds between scan line steps, passed to postInvalidateDelayed.
     */
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    private ZxingConfig config;
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Call before the view draws: onDraw draws nothing until cameraManager is set, and after that
     * it also reads config.
     */
    public void setCameraManager(CameraManager cameraManager, ZxingConfig config) {
        this.cameraManager = cameraManager;
        this.config = config;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Top and bottom bands span the full width and the side bands only the rect's height, so
        // no area is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(ContextCompat.getColor(getContext(), config.getFrameLineColor()));
        paint.setStyle(Paint.Style.STROKE);
        // The outline is 1 dp wide. The shared paint goes back to FILL right after so the bars
        // below are filled.
        paint.setStrokeWidth(density);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);

        // Corners: two bars at each, 4dp thick and a sixth of the frame long.
        paint.setColor(ContextCompat.getColor(getContext(), config.getReactColor()));
        int thick = (int) (4 * density);
        // Example: a 675 px frame at density 3 gives bars 12 px thick and 112 px long.
        int length = frame.width() / 6;
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        // The scan line moves down and starts again at the top.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) {
            // Also true on the first draw when the rect's top is above 0, since scanLineTop starts
            // at 0. The line restarts before it would overlap the bottom corner bars.
            scanLineTop = frame.top;
        }
        paint.setColor(ContextCompat.getColor(getContext(), config.getScanLineColor()));
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + density * 2, paint);
        // 3 dp per step every 20 ms; at density 3 that is 9 px per step. Only the rect area is
        // invalidated again.
        scanLineTop += (int) (3 * density);
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}

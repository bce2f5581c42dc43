/*
 * Draws an icon centered in the view and, while an animation runs, a pulsing blurred glow circle
 * slightly off the center. onSizeChanged decodes, scales and centers the icon, and onDraw paints
 * it and then the glow, driven by the shared percent field. The animation moves percent between
 * 0.1 and 1 and redraws each frame. Stopping or ending it sets percent back to 0, which removes
 * the glow.
 */
package com.valneza.rondourphone.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.util.ScreenUtil;

public class FindRightSpreadView extends View {

    private ValueAnimator animator;
    /**
     * Zero hides the glow. While animating, the value stays between 0.1 and 1.
     */
    private float percent = 0;
    private int mWidth;
    private int mHeight;

    private Matrix matrix;
    private Bitmap bitmap;
    private Paint paint;
    private Paint shadowPaint;

    private RectF oval;//绘制区域
    private Point center;//bitmap显示的中心点
    private Point bmpCenter;//bitmap的中心点
    private float shadowRadius;//圆环半径

    public FindRightSpreadView(Context context) {
        super(context);
        init();
    }

    public FindRightSpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#52FFE0"));
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(4);
        shadowPaint.setAntiAlias(true);
        shadowRadius = 80;
        // 软件绘制，BlurMaskFilter 才能生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Produces a copy of origin scaled by ratio in both directions, then recycles origin, so
     * callers must keep only the result. Null input returns null. Example: 80x80 at 0.9 gives
     * 72x72.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
        canvas.drawBitmap(bitmap, matrix, paint);
        // The glow is skipped unless the animation is running, and when drawn it lies over the
        // icon.
        if (percent == 0) return;
        // With SRC_ATOP, each pixel keeps the alpha of the gradient and paint but gets its color
        // from color_app, to the extent that color is opaque.
        shadowPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.color_app),
                PorterDuff.Mode.SRC_ATOP));
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);//笔的形状为圆笔
        // setColor overwrites alpha, hence setAlpha afterwards. Alpha goes from 25 at percent 0.1
        // up to 255 at percent 1.
        shadowPaint.setColor(Color.BLACK);
        int color1 = Color.parseColor("#80FFFF");
        int color2 = Color.parseColor("#52FFE0");
        shadowPaint.setAlpha((int) (255 * percent));
        Shader mshade = new LinearGradient(0, 0, 0, getHeight(), color1, color2, Shader.TileMode.CLAMP);
        shadowPaint.setShader(mshade);

        // The radius grows from 34.8dp at percent 0.1 to 42dp at percent 1.
        int maxR = ScreenUtil.dp2px(34 + percent * 8);
        // OUTER blur draws a 24px halo only beyond the circle's edge and leaves the inside
        // unpainted, keeping the icon visible.
        shadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.OUTER));
        // The glow center sits 10dp right of and 2dp below the view center, while the icon itself
        // stays centered.
        canvas.drawCircle(getWidth() / 2 + ScreenUtil.dp2px(10), getHeight() / 2 + ScreenUtil.dp2px(2), maxR, shadowPaint);
    }

    /**
     * On each size change, reloads the icon, scales it to 90% and moves its center onto the view
     * center. Example: a 300x200 view with a 90x90 icon translates it by (105, 55).
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;

        this.matrix = new Matrix();

        paint = new Paint();
        paint.setAntiAlias(true);

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hczl_icon_find_r_headset_2);
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        bitmap = scaleBitmap(bitmap, 0.9F);

        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        center = new Point(mWidth / 2, mHeight / 2);
        bmpCenter = new Point(bmpW / 2, bmpH / 2);
        // Shifts by the center minus half the already scaled bitmap.
        matrix.postTranslate(center.x - bmpCenter.x, center.y - bmpCenter.y);

        oval = new RectF(center.x - bmpCenter.x, center.y - bmpCenter.y,
                center.x + bmpCenter.x, center.y + bmpCenter.y);
    }

    public void startShadowSpreadAnimation() {
        // Animates 0.1 to 1 in one second and back, repeating forever, for a two-second pulse.
        // Each frame updates percent and invalidates.
        animator = ValueAnimator.ofFloat(0.1f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Because repeats are infinite, this runs only after cancel. It resets the glow and
        // requests a redraw.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                percent = 0;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * No effect before the first start. Only the most recently started animator is cancelled.
     */
    public void stopShadowSpreadAnimation() {
        if (animator != null) {
            animator.cancel();
            percent = 0;
        }
    }
}

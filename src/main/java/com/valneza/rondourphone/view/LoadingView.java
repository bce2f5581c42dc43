/*
 * Draws a looping loading spinner: five round dots, or one arc, moving around a circle centred in
 * the view. onDraw derives the radius from the smaller side, then initPoints lazily fills the five
 * start angles in mDotAngles and starts an AnimatorSet of five endless ValueAnimators, one per
 * angle. Each animator writes its angle back into that shared array, and only the first one
 * requests a redraw. onSizeChanged clears the array so the next draw rebuilds the angles and
 * animations for the new radius, and onDetachedFromWindow cancels the set.
 */
package com.valneza.rondourphone.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.valneza.rondourphone.R;

public class LoadingView extends View {

    /**
     * onDraw draws dots only for this value; any other mLineStyle draws the arc.
     */
    public static final int LINE_STYLE_DOT = 0;
    /**
     * 画弧线样式
     */
    public static final int LINE_STYLE_ARC = 1;
    /**
     * Time in milliseconds for one dot to travel a full 360 degrees.
     */
    private static final long ANIMATION_TIMEOUT = 1500L;
    /**
     * Reused by drawArcSport on every frame, sized to a square of side 2 * mMaxRadius around the
     * translated origin.
     */
    RectF arcBounds = new RectF();
    private TextPaint mPaint;
    // 各点当前所在的角度
    private float[] mDotAngles;
    // 最大旋转的半径
    private int mMaxRadius;
    /**
     * Null until the first onDraw on a non-empty view, so startAnimation does nothing before that.
     */
    private AnimatorSet mCircleDotAnimatorSet;
    // 圆点的宽度长度(线的宽度)
    private int mDotWidth;
    // 线的颜色
    private int mColor = 0;
    //线的样式
    private int mLineStyle = LINE_STYLE_DOT;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 创建点的动画
     *
     * @param index 当前圆中的第几个点
     */
    private Animator buildDotAnimation(final float startAngle, final int index) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(ANIMATION_TIMEOUT);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = animation.getAnimatedFraction();
                // The fraction runs 0 to 1, so each dot goes from its start angle to start + 360
                // and repeats; the interpolator makes it speed up and slow down, which together
                // with the staggered delays makes the dots bunch and spread.
                float angle = startAngle + animatorValue * (360f);
                // onSizeChanged can null the array while these animators are still running, until
                // the next onDraw replaces them.
                if (mDotAngles != null)
                    mDotAngles[index] = angle;
                // One redraw request per frame is enough because onDraw reads all five angles;
                // postInvalidate may be called from any thread.
                if (index == 0)
                    LoadingView.this.postInvalidate();
            }
        });
        return valueAnimator;
    }

    /**
     * 创建点的动画集合set
     */
    private AnimatorSet buildDotAnimationSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator animators[] = new Animator[mDotAngles.length];
        for (int i = 0, len = mDotAngles.length; i < len; i++) {
            Animator valueAnimator = buildDotAnimation(mDotAngles[i], i);
            // 动画延迟执行
            valueAnimator.setStartDelay(i * 100);
            animators[i] = valueAnimator;
        }
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    private void drawArcCircle(Canvas canvas) {
        if (mDotAngles == null || mDotAngles.length == 0)
            return;
        // 第一个点的坐标
        int ymin = (int) (mMaxRadius * Math.sin(Math.toRadians(mDotAngles[0])));
        int xmin = (int) (mMaxRadius * Math.cos(Math.toRadians(mDotAngles[0])));
        // 最后一个点的坐标
        int xmax = (int) (mMaxRadius * Math.sin(Math.toRadians(mDotAngles[mDotAngles.length - 1])));
        int ymax = (int) (mMaxRadius * Math.cos(Math.toRadians(mDotAngles[mDotAngles.length - 1])));
        // 由两点及圆的半径计算弧度角
        float angles = (float) Math.toDegrees(Math.asin(Math.sqrt(Math.pow((ymin - xmax), 2) + Math.pow((xmin - ymax), 2)) / 2 / mMaxRadius)) * 2;
        // Starts at the last dot, which initially has the smallest angle, and sweeps toward dot 0.
        drawArcSport(canvas, mDotAngles[mDotAngles.length - 1], angles);
    }

    /**
     * 绘制弧线
     *
     * @param canvas
     * @param startAngles
     * @param sweepAngle
     */
    private void drawArcSport(Canvas canvas, float startAngles, float sweepAngle) {
        // The paint's settings are saved and restored so any later drawing with mPaint sees its
        // original state.
        int color = mPaint.getColor();
        Paint.Style style = mPaint.getStyle();
        float strokeWidth = mPaint.getStrokeWidth();

        mPaint.setStrokeWidth(mDotWidth);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        arcBounds.set(-mMaxRadius, -mMaxRadius, mMaxRadius, mMaxRadius);
        canvas.drawArc(arcBounds, startAngles, sweepAngle, false, mPaint);

        mPaint.setColor(color);
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(strokeWidth);
    }

    private void drawDotCircle(Canvas canvas) {
        if (mDotAngles == null)
            return;
        int color = mPaint.getColor();
        float strokeWidth = mPaint.getStrokeWidth();
        Paint.Cap strokeCap = mPaint.getStrokeCap();

        mPaint.setStrokeWidth(mDotWidth);
        // 点的样式为圆形
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mColor);
        for (int i = 0; i < mDotAngles.length; i++) {
            double angle = mDotAngles[i];
            // Polar to Cartesian around the centre set by onDraw's translate; since the y axis
            // points down, growing angles move clockwise. With a ROUND cap each point renders as a
            // disc mDotWidth across.
            int y = (int) (mMaxRadius * Math.sin(Math.toRadians(angle)));
            int x = (int) (mMaxRadius * Math.cos(Math.toRadians(angle)));
            canvas.drawPoint(x, y, mPaint);
        }

        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(strokeCap);
    }

    private void initPaint() {
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(new CornerPathEffect(10));
        mPaint.setStrokeWidth(dip2px(1));
        mPaint.setTextSize(dip2px(12));
        mPaint.setStyle(Paint.Style.STROKE);
        // 8 dp matches the dot width that setLineStyle gives LINE_STYLE_DOT.
        mDotWidth = (int) dip2px(8);
        mColor = getResources().getColor(R.color.color_app);
    }

    private void initPoints() {
        // Keeps the running animation across redraws; only a null array (after onSizeChanged)
        // forces a rebuild.
        if (mDotAngles != null && mDotAngles.length == 5)
            return;
        mDotAngles = new float[5];
        // x1 is the angle one dot covers, 2 * atan(halfWidth / r); mMaxRadius must already be set,
        // which onDraw does first.
        float x1 = (float) Math.toDegrees(Math.atan(mDotWidth / 2.0f / mMaxRadius) * 2);
        // 绘制5个点
        for (int i = 0, len = mDotAngles.length; i < len; i++) {
            // Dots are spaced by x1 + 8 degrees, leaving an 8-degree gap; e.g. x1 = 10 gives 342,
            // 324, 306, 288, 270.
            mDotAngles[i] = (360 - (x1 + 8) * (i + 1));
        }
        // Old animators write through the mDotAngles field, so without cancelling they would write
        // the same indices of the new array.
        if (mCircleDotAnimatorSet != null) {
            mCircleDotAnimatorSet.cancel();
        }
        mCircleDotAnimatorSet = buildDotAnimationSet();
        mCircleDotAnimatorSet.start();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public float dip2px(int dpValue) {
        // dp to pixels by display density; e.g. 8 dp at density 2.0 gives 16.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (mCircleDotAnimatorSet != null) {
                // The animators repeat forever, so they run until cancelled. After reattaching,
                // onDraw does not restart them while the five angles exist; only startAnimation or
                // a size change does.
                mCircleDotAnimatorSet.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no size, and the radius would be zero or negative.
        if (w == 0 || h == 0)
            return;
        int minValue = Math.min(w, h);
        // 最大的半径
        mMaxRadius = minValue / 2 - mDotWidth / 2;
        // 初始化动画点(它的包络图为一个圆)
        initPoints();
        // Moves the origin to the centre so the dot math works around (0, 0); restoreToCount
        // undoes it.
        int saveCount = canvas.save();
        canvas.translate(w / 2.0f, h / 2.0f);
        // 绘制点的圆
        if (mLineStyle == LINE_STYLE_DOT) {
            drawDotCircle(canvas);
        } else {
            drawArcCircle(canvas);
        }
        canvas.restoreToCount(saveCount);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 非精确尺寸时使用的默认宽 / 高值
        final int defaultWidth = (int) dip2px(100);
        final int defaultHeight = (int) dip2px(100);
        // 获得LoadingView的宽 / 高 大小 & 模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽/高不是EXACTLY时，设置默认值
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthSpecSize = defaultWidth;
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightSpecSize = defaultHeight;
        }

        // 设置最后获得的宽 / 高值
        setMeasuredDimension(widthSpecSize, heightSpecSize);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces initPoints to rebuild angles and animators for the new radius on the next draw.
        mDotAngles = null;
    }

    public void setLineStyle(int lineStyle) {
        mLineStyle = lineStyle;
        // Only the width changes; angles already computed keep the old spacing until the next size
        // change, so call this before the first draw.
        mDotWidth = (int) dip2px(mLineStyle == LINE_STYLE_DOT ? 8 : 3);
    }

    public void startAnimation() {
        if (mCircleDotAnimatorSet != null) {
            mCircleDotAnimatorSet.start();
        }
    }

}

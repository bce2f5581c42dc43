/*
 * Draws a circular progress indicator with an optional centered percentage label. The constructors
 * read stroke width, colors, style and the label flag from XML attributes and build two paints.
 * onDraw paints a background ring and then, by the parity of styleType, either a progress arc
 * starting at the top (odd) or a ring of 100 radial ticks whose first mProgress ticks take the
 * progress color (even). setProgress and setStyleType change state and redraw through
 * postInvalidate.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.util.StringUtil;

/**
 * 自定义可显示百分比进度条
 */

@SuppressWarnings("ALL")
public class ImageProgressView extends View {

    private double smalAngle = 3.6;//360/100

    private int circurWidth;//圆的宽度
    private int bgColor;//背景颜色
    private int styleType;//显示进度条的样式（奇数为扇形，偶数为空心圆环）
    private int roundDefColor;//默认颜色
    private int roundProgressColor;//进度条颜色

    private Paint mPaint;//绘制图形的画笔
    private Paint mBgPaint;//绘制背景图形的画笔

    private int mProgress;//当前进度

    private boolean isText;//进度文字是否显示

    public ImageProgressView(Context context) {
        this(context, null);
    }

    public ImageProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are a 5dp stroke converted to pixels, styleType 1 (arc), transparent colors and a
     * hidden label. The attribute array is recycled before initPaint uses circurWidth.
     */
    public ImageProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_progress);
        //Canvas绘图时线的一般宽度 PX
        circurWidth = typedArray.getDimensionPixelSize(R.styleable.custom_progress_ip_circurWidth,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        bgColor = typedArray.getColor(R.styleable.custom_progress_ip_bgColor, Color.TRANSPARENT);
        styleType = typedArray.getInteger(R.styleable.custom_progress_ip_styleType, 1);//默认奇数显示扇形，偶数样式显示环形

        roundDefColor = typedArray.getColor(R.styleable.custom_progress_ip_roundDefColor, Color.TRANSPARENT);
        roundProgressColor = typedArray.getColor(R.styleable.custom_progress_ip_roundProgressColor, Color.TRANSPARENT);
        isText = typedArray.getBoolean(R.styleable.custom_progress_ip_isText, false);
        typedArray.recycle();

        initPaint();
    }

    /**
     * Draws countCout radial ticks, tick i at 3.6*i degrees clockwise from 12 o'clock, spanning
     * from half the width minus 0.7*circurWidth out to half the width minus 0.3*circurWidth.
     * canvasType 0 uses the default color and any other value uses the progress color. Example:
     * tick 25 is at 90 degrees and points right. Both radii come from the width alone.
     */
    private void canvasSpace(Canvas canvas, int canvasType, int countCout) {

        // This replaces the circurWidth stroke set in initPaint with a 3px line for the ticks.
        // Text drawn later with this FILL paint ignores stroke width.
        mPaint.setStrokeWidth((float) 3.0);// 设置线宽

        float canvasX = getWidth() / 2.0F;
        float canvasY = getHeight() / 2.0F;

        float canvasLinePointAR1 = getWidth() / 2.0F - circurWidth * 0.3F;//定义圆线内线--外部半径
        float canvasLinePointAR2 = getWidth() / 2.0F - circurWidth * 0.7F;//定义圆线内线--内部半径

        if (canvasType == 0)//绘制默认颜色
            mPaint.setColor(roundDefColor);
        else//绘制进度线
            mPaint.setColor(roundProgressColor);

        //默认绘制100个角，进度线是占用百分比
        for (int i = 0; i < countCout; i++) {
            float sinIA = (float) Math.sin(Math.toRadians(smalAngle * i));
            float cosIA = (float) Math.cos(Math.toRadians(smalAngle * i));
            float starX = canvasX + sinIA * canvasLinePointAR2;
            float starY = canvasY - cosIA * canvasLinePointAR2;

            float endX = canvasX + sinIA * canvasLinePointAR1;
            float endY = canvasY - cosIA * canvasLinePointAR1;

            canvas.drawLine(starX, starY, endX, endY, mPaint);
        }
    }


    /**
     * 返回指定文字的高
     */
    private static int getTextHeight(String text, Paint paint) {
        // Measures the glyph bounds of this exact string rather than the font's full line height.
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * sp转px
     */
    private float getTextSize(float value) {
        // Falls back to the system display metrics when there is no context.
        Context context = getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                value, displayMetrics);
    }

    /**
     * mBgPaint strokes the background ring and the odd-style arc, while mPaint draws the ticks and
     * the label.
     */
    private void initPaint() {

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(circurWidth);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circurWidth);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getProgress() {
        return mProgress;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Odd styles draw the background and progress arc at 90% of circurWidth, and even styles
        // at full width.
        if (styleType % 2 == 0)//偶数绘制空心圆环
            mBgPaint.setStrokeWidth(circurWidth);//背景画笔的宽度
        else //奇数绘制扇形
            mBgPaint.setStrokeWidth(circurWidth * 0.9F);

        // The odd-style branch below switches this paint to the progress color, so the color is
        // reset here on every draw.
        mBgPaint.setColor(bgColor);//背景画笔的颜色

        // The oval is inset by half the stroke so the stroke stays inside the view bounds.
        float left = circurWidth / 2.0F;
        float right = this.getWidth() - circurWidth / 2.0F;
        float top = circurWidth / 2.0F;
        float bottom = this.getHeight() - circurWidth / 2.0F;
        RectF rect = new RectF(left, top, right, bottom);// 实例化椭圆对象

        //绘制圆形背景
        canvas.drawArc(rect, 0, 360, false, mBgPaint);

        if (styleType % 2 == 0) {
            canvasSpace(canvas, 0, 100);//绘制默认百分比刻度
            // Progress ticks are drawn over the default ticks. Zero or negative progress leaves
            // only the default ticks.
            if (mProgress > 0)
                canvasSpace(canvas, 1, mProgress);//绘制进度百分比刻度
        } else {

            // Sweeps clockwise from 12 o'clock at 3.6 degrees per unit, so 25 gives a quarter
            // circle. Negative progress draws no arc.
            if (mProgress >= 0) {
                mBgPaint.setColor(roundProgressColor);
                canvas.drawArc(rect, -90, mProgress * 3.6F, false, mBgPaint);
            }
        }


        //文字
        if (isText && mProgress >= 0) {
            // The label, such as 42%, is centered horizontally. Its baseline sits half the glyph
            // height below center so the digits appear vertically centered.
            mPaint.setColor(roundProgressColor);
            mPaint.setTextSize(getTextSize(20));
            mPaint.setTextAlign(Paint.Align.CENTER);

            String progress = StringUtil.format("%d%%", mProgress);
            int textHeight = getTextHeight(progress, mPaint);
            canvas.drawText(progress,
                    getWidth() / 2.0F,
                    getHeight() / 2.0F + textHeight / 2.0F, mPaint);
        }
    }

    /**
     * 设置进度，此为线程安全控件，直接刷新
     *
     * @param progress 传递进来的进度
     */
    public void setProgress(int progress) {

        // The value is stored as given, not clamped to 0..100.
        this.mProgress = progress;
        postInvalidate();
    }

    /**
     * 设置进度，此为线程安全控件，直接刷新
     *
     * @param progress 传递进来的进度
     */
    public void setProgress(int progress, boolean isText) {

        this.mProgress = progress;
        this.isText = isText;
        postInvalidate();
    }

    /**
     * 切换样式
     */
    public void setStyleType() {

        // Each call flips the parity of styleType, switching between the arc and tick styles.
        styleType++;
        postInvalidate();
    }
}

/*
 * Shows progress as a rounded bar filling a button from the left. Colours, corner radius, inner
 * margin and the progress range come from styled attributes, and the three GradientDrawables share
 * the corner radius. setProgress swaps in the progress-background drawable and redraws, onDraw
 * paints the bar under the text, and reaching the maximum or calling finished() restores the plain
 * button background. mFinish then stops the bar and blocks setProgress values at or above the
 * maximum until reset or a lower value.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valneza.rondourphone.R;

/**
 * 带进度条的按钮
 */
public class ProgressButton extends AppCompatButton {

    // 圆角大小
    private float mCornerRadius = 0;

    // 进度条与按钮边缘的间距
    private float mProgressMargin = 0;

    /**
     * The bar is drawn only while this is strictly above mMinProgress and at most mMaxProgress.
     */
    private int mProgress;

    // 最大进度值
    private int mMaxProgress = 100;

    // 最小进度值
    private int mMinProgress = 0;

    // 完成标志,完成之后不绘制进度条
    private boolean mFinish;

    // 按钮背景
    private GradientDrawable mDrawableButton;

    // 进度条(前景)
    private GradientDrawable mDrawableProgress;

    // 进度条背景
    private GradientDrawable mDrawableProgressBackground;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * 初始化配置
     */
    private void initialize(Context context, AttributeSet attrs) {
        mDrawableProgressBackground = new GradientDrawable();
        mDrawableProgress = new GradientDrawable();
        mDrawableButton = new GradientDrawable();

        int buttonColor = getResources().getColor(R.color.colorGray);
        int progressColor = getResources().getColor(R.color.colorGreen);
        int progressBackgroundColor = getResources().getColor(R.color.colorGray);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        try {
            // Attributes are read by index, and the field values serve as defaults: no margin,
            // square corners, range 0 to 100.
            mProgressMargin = array.getDimension(7, mProgressMargin);
            mCornerRadius = array.getDimension(1, mCornerRadius);

            int buttonColorTemp = array.getColor(0, buttonColor);
            mDrawableButton.setColor(buttonColorTemp);

            int progressBackgroundColorTemp = array.getColor(5, progressBackgroundColor);
            mDrawableProgressBackground.setColor(progressBackgroundColorTemp);

            int progressColorTemp = array.getColor(6, progressColor);
            mDrawableProgress.setColor(progressColorTemp);

            mProgress = array.getInteger(4, mProgress);
            mMinProgress = array.getInteger(3, mMinProgress);
            mMaxProgress = array.getInteger(2, mMaxProgress);
        } finally {
            array.recycle();
        }

        mDrawableButton.setCornerRadius(mCornerRadius);
        mDrawableProgressBackground.setCornerRadius(mCornerRadius);
        // The inset bar gets a smaller radius so its corners follow the outline; e.g. radius 20
        // with margin 4 gives 16.
        mDrawableProgress.setCornerRadius(mCornerRadius - mProgressMargin);

        setBackgroundDrawable(mDrawableButton);

        mFinish = false;
    }

    /**
     * 完成
     */
    public void finished() {
        setBackgroundDrawable(mDrawableButton);
        mFinish = true;
        // Resetting to the minimum makes onDraw's range check fail, so no bar is drawn.
        mProgress = mMinProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 进度区间 min~max
        if (mProgress > mMinProgress && mProgress <= mMaxProgress && !mFinish) {
            // Fill width is in proportion to the progress; e.g. width 300, range 0 to 100,
            // progress 25 gives 75. When max equals min the range check above never passes, so
            // this never divides by zero.
            float width = getMeasuredWidth() * ((float) (mProgress - mMinProgress) / (mMaxProgress - mMinProgress));

            // The bar is never narrower than its two rounded ends; e.g. radius 20 and a computed
            // 30 becomes 40.
            if (width < mCornerRadius * 2) {
                width = mCornerRadius * 2;
            }

            mDrawableProgress.setBounds((int) mProgressMargin, (int) mProgressMargin, (int) (width - mProgressMargin), getMeasuredHeight() - (int) mProgressMargin);

            mDrawableProgress.draw(canvas);

            // This frame still shows the full bar; the plain background and the finished flag take
            // effect from the next draw.
            if (mProgress == mMaxProgress) {
                setBackgroundDrawable(mDrawableButton);
                mFinish = true;
            }

        }
        // Called after the bar so the button text is drawn over it.
        super.onDraw(canvas);
    }

    public void reset() {
        mFinish = false;
        // Nothing is invalidated here, so the change shows on the next redraw.
        mProgress = mMinProgress;
    }

    public void setMaxProgress(int max) {
        mMaxProgress = max;
    }

    public void setMinProgress(int min) {
        mMinProgress = min;
    }

    public void setProgress(int progress) {
        // A value below the maximum restarts a finished button. While finished, a value at or
        // above the maximum is ignored; e.g. with max 100, setProgress(100) does nothing but
        // setProgress(50) is drawn. A value above the maximum on an unfinished button is stored
        // but draws no bar.
        if (progress < mMaxProgress) {
            mFinish = false;
        }

        if (!mFinish) {
            mProgress = progress;
            setBackgroundDrawable(mDrawableProgressBackground);
            invalidate();
        }
    }

}

/*
 * Draws a list as a wheel driven by one pixel offset: row i is centred when offset equals i *
 * itemHeight, and onDraw, the touch code and the Scroller all read or move that value. A drag
 * moves offset directly. On release a fling or a settle runs on the Scroller, which computeScroll
 * advances each frame. While settling is set, a finished scroll ends in settle, which either
 * glides to the nearest row or, once there, reports it.
 */
package com.valneza.rondourphone.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.valneza.rondourphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: five rows show, the middle one is selected and carries the indicator
 * text (a unit such as "min") on its right. Dragging or flinging scrolls it; it always comes to
 * rest on a whole row and then reports that row to the listener.
 */
public class WheelPicker<T> extends View {
    private static final int VISIBLE_ROWS = 5;

    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private String indicatorText;
    private OnWheelChangeListener<T> onWheelChangeListener;

    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Scroll offset in px; row i is in the middle at offset i * itemHeight.
    private int offset;
    private float lastY;
    /**
     * Set on finger up so that computeScroll calls settle after a fling ends; cleared by a new
     * touch, by setCurrentPosition, or by settle once the wheel rests on a row.
     */
    private boolean settling;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(16));
        textPaint.setColor(context.getColor(R.color.color_999999));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(sp(20));
        selectedPaint.setColor(context.getColor(R.color.color_333333));
        indicatorPaint.setTextSize(sp(14));
        indicatorPaint.setColor(context.getColor(R.color.color_333333));
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Resets to row 0 without a callback; layout is requested because the measured width
        // depends on the item texts.
        setCurrentPosition(0);
        requestLayout();
    }

    /**
     * Moves the wheel to position without telling the listener.
     */
    public void setCurrentPosition(int position) {
        // Stopping the scroller and clearing settling keeps a running fling or glide from moving
        // off this row and reporting another one. Callers pass an index inside dataList.
        scroller.forceFinished(true);
        settling = false;
        currentPosition = position;
        offset = position * itemHeight;
        invalidate();
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (T item : dataList) {
            textWidth = Math.max(textWidth, selectedPaint.measureText(String.valueOf(item)));
        }
        // Room for the indicator on both sides keeps the item text centred.
        float indicatorWidth = indicatorText == null ? 0 : indicatorPaint.measureText(indicatorText) + sp(4);
        // Example: widest item 40 px and indicator 20 px plus a 4 px gap give 40 + 2 * 24 = 88 px
        // before padding. With an empty list only the indicator space remains.
        int width = (int) (textWidth + 2 * indicatorWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Starts two rows above the centred one plus one more for partly visible rows, and loops
        // over eight rows. Example: itemHeight 44, offset 100 gives first = 2 - 2 - 1 = -1, rows
        // -1 to 6, and -1 is skipped.
        int first = offset / itemHeight - VISIBLE_ROWS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ROWS + 2; i++) {
            if (i < 0 || i >= dataList.size()) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            // With offset 100, row 2 is 12 px from the centre and is drawn large. At exactly half
            // a row, as at offset 22, neither neighbour is selected.
            boolean selected = Math.abs(rowCenter - centerY) < itemHeight / 2f;
            Paint paint = selected ? selectedPaint : textPaint;
            String text = String.valueOf(dataList.get(i));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting the mean of ascent and descent puts the middle of
            // the glyphs on the row centre.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (selected && indicatorText != null) {
                canvas.drawText(indicatorText, centerX + paint.measureText(text) / 2 + sp(4), baseline, indicatorPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY - y positive and raises offset, bringing later
                // rows to the centre; scrollTo clamps the result.
                scrollTo(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settling = true;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Velocity is negated because offset grows as the finger moves up. Bounds
                    // 0..maxOffset stop the fling on the first or last row at most.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    private int maxOffset() {
        // Offset that centres the last row; Math.max turns the empty-list value into 0.
        return Math.max(0, (dataList.size() - 1) * itemHeight);
    }

    private void scrollTo(int newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw pass: while the Scroller moves it applies the new offset and asks for
        // another frame, and after it stops a pending settle runs.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settling) {
            settle();
        }
    }

    /**
     * Glides to the nearest whole row; once there, reports it if it changed.
     */
    private void settle() {
        // Example: itemHeight 44, offset 100: 2.27 rounds to 2 and target is 88, so a 200 ms
        // scroll of -12 px starts. When it ends, computeScroll calls settle again, offset equals
        // 88, and row 2 is reported if it is new.
        int position = Math.round(offset / (float) itemHeight);
        int target = position * itemHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
            return;
        }
        settling = false;
        if (position != currentPosition) {
            currentPosition = position;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelSelected(dataList.get(position), position);
            }
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}

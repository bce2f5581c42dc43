/*
 * Draws an equalizer-style chart of points on a dB scale and lets the user drag a single point up
 * or down. Each onDraw calls resetYDatas to size the plot area, and to build a default line from
 * yValues when there are no lines. It then paints the grid, the labels, a smoothed curve through
 * each line and a circle on each point, in that order. toScreenPoint maps data values to pixels
 * using ranges that calSlidePointValue widens. On touch down the nearest point within a tolerance
 * box is picked. Move shifts it in dB, clamped to ±6, and up shows a value popup that hides after
 * one second and reports the first line to the listener.
 */
package com.valneza.rondourphone.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valneza.rondourphone.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DragChartLineView extends View {

    private static String TAG = "DragChartLineView";
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(DragChartLineView.class);
    private Context context;

    /**
     * Lines of draggable points. setData replaces the list, setYValues empties it so the next
     * resetYDatas rebuilds it from yValues, and only the first line is passed to the listener on
     * touch up.
     */
    private List<SlideYLine> slideYLines = new ArrayList<>();
    /**
     * Pixel spacing between grid lines. It is -1 until drawConnectLine computes it, and drawLabel
     * checks for -1 to skip drawing.
     */
    private float gridStepY = -1;
    private float gridStepX = -1;

    // data
    private float minXValue = Float.MAX_VALUE, maxXValue = Float.MIN_VALUE;
    /**
     * The dB range starts at ±6 and only calSlidePointValue changes it, by widening it; dragging
     * clamps points to ±6, so drags alone never widen it.
     */
    private float minDbValue = -6, maxDbValue = 6;

    /**
     * Top pixel of the plot; grid lines, labels and the point mapping are all offset from it.
     */
    private float mTableY = 120; // 偏移量
    /**
     * Plot size in pixels: 75% of content width and 60% of content height, recomputed by
     * resetYDatas on every draw.
     */
    private float slideWidth, slideHeight;
    private float chartOffsetX; // 图表偏移
    private float pixelUnit;

    private Path curvePath;

    private int yCount = 5;
    private int xCount = 10;

    /**
     * Fraction of the neighbouring-point vector used to place the Bezier control points in
     * drawSmoothCurve; 0 would give straight segments.
     */
    private float curveTension = 0.2f;

    // style
    private int mChartBackgroundColor = Color.WHITE;
    private int mLineColor = Color.WHITE;
    private float mLineWidth = 3;
    private int mOutCircleRadius = 22;
    private int mOutCircleColor = Color.RED;

    private int mInnerCircleRadius = 20;

    private int mConnectLineColor = Color.WHITE;
    private int mConnectLineWidth = 2;

    private int mXLabelSize = 20;
    private int mXLabelColor = Color.WHITE;

    private int mYLabelSize = 20;
    private int mYLabelColor = Color.WHITE;

    private float[] dashIntervals = {5, 5};

    /**
     * Default dB per band, one per x label. Point i gets data x = i * 2, so ten values span x 0 to
     * 18.
     */
    private float[] yValues = new float[]{0,0,0,0,0,0,0,0,0,0,};
    private String[] xLabels = new String[]{"100", "200", "400", "800", "1K", "3k", "6k", "10k", "16K", "25K"};

    /**
     * When false, the curve and circles are not drawn and touch picking finds no points; the grid
     * and labels still draw.
     */
    private boolean dataValid = true;

    public DragChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void getYValues(){
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mChartBackgroundColor);

        resetYDatas();

        drawConnectLine(canvas);
        drawLabel(canvas);
        drawSlideLines(canvas);
        drawCircle(canvas);
    }

    /**
     * Linear data-to-pixel mapping, with y inverted because screen y grows downward. Example: x
     * range 0..18, slideWidth 750, chartOffsetX 125 gives x=9 → 9/18*750+125 = 500. A dB range of
     * -6..6 with slideHeight 600 and mTableY 120 gives 0 dB → 720 - 6/12*600 = 420, and +6 dB →
     * 120, the top edge. A zero-width range falls back to half the plot size, without the offsets.
     */
    private SlideYChartPoint toScreenPoint(SlideYChartPoint v) {
        float xs = 0;
        if (maxXValue - minXValue == 0) {
            xs = slideWidth * 0.5f;
        } else {
            xs = (v.getCenterX() - minXValue) / (maxXValue - minXValue) * slideWidth + chartOffsetX;
        }
        float ys = 0;
        if (maxDbValue - minDbValue == 0) {
            ys = slideHeight * 0.5f;
        } else {
            ys = (mTableY + slideHeight) - (v.getCenterY() - minDbValue) / (maxDbValue - minDbValue) * slideHeight;
        }
        return new SlideYChartPoint(xs, ys);
    }

    /**
     * Converts a pixel distance to a dB distance with the same sign. A 12 dB range over 600 px
     * gives 0.02 dB per pixel.
     */
    private float pixelDeltaToDb(float delta) {
        return (maxDbValue - minDbValue) / slideHeight * delta;
    }

    /**
     * Scans every point and widens the stored ranges. It never shrinks them, so earlier extremes
     * persist across setData calls. For y, a point that raises the max is not also checked against
     * the min.
     */
    private void calSlidePointValue() {
        for (int i = 0; i < slideYLines.size(); i++) {
            SlideYLine line = slideYLines.get(i);
            for (int x = 0; x < line.getPoints().size(); x++) {
                SlideYChartPoint point = line.getPoints().get(x);
                if (point.getCenterX() > maxXValue) {
                    maxXValue = point.getCenterX();
                }
                if (point.getCenterX() < minXValue) {
                    minXValue = point.getCenterX();
                }

                if (point.getCenterY() > maxDbValue) {
                    maxDbValue = point.getCenterY();
                } else if (point.getCenterY() < minDbValue) {
                    minDbValue = point.getCenterY();
                }
            }
        }
    }

    /**
     * Draws a shadowed outer circle, then the inner circle at the same centre on top. The shared
     * paint keeps its shadow layer for both circles.
     */
    private void drawCircle(Canvas canvas) {
        if (dataValid) {
            Paint paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            float x, y;
            for (int i = 0; i < slideYLines.size(); i++) {
                List<SlideYChartPoint> vs = slideYLines.get(i).getPoints();
                for (int cc = 0; cc < vs.size(); cc++) {
                    paint.setColor(mOutCircleColor);
                    SlideYChartPoint v = toScreenPoint(vs.get(cc));
                    x = v.getCenterX();
                    y = v.getCenterY();
                    paint.setShadowLayer(20f, 0f, 0f, Color.parseColor("#26000000"));
                    canvas.drawCircle(x, y, mOutCircleRadius, paint);
                    paint.setColor(Color.parseColor("#feb72c"));
                    canvas.drawCircle(x, y, mInnerCircleRadius, paint);
                }
            }
        }
    }

    /**
     * Must run before drawLabel, because it sets gridStepX and gridStepY, which drawLabel reads.
     * Only the top and bottom horizontal lines are drawn, with the dashed paint.
     */
    private void drawConnectLine(Canvas canvas) {
        gridStepY = slideHeight / (yCount - 1);

        Paint paintDash = new Paint();
        paintDash.setColor(mLineColor);
        paintDash.setStrokeWidth(mLineWidth);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mLineColor);
        paint.setStrokeWidth(2);
        paint.setPathEffect(new DashPathEffect(dashIntervals, 0));

        for (int i = 0; i < yCount; i++) {
            if (i == 0 || i == yCount - 1) {
                canvas.drawLine(chartOffsetX, mTableY + i * gridStepY, chartOffsetX + slideWidth, mTableY + i * gridStepY, paint);
            }
        }

        // One solid vertical line per x label, reaching 100 px above and below the plot.
        gridStepX = slideWidth / (xCount - 1);
        for (int i = 0; i < xCount; i++) {
            canvas.drawLine(chartOffsetX + i * gridStepX, mTableY - 100, chartOffsetX + i * gridStepX, mTableY + slideHeight + 100, paintDash);
        }

    }

    /**
     * The y labels go from maxDbValue down in equal steps; with -6..6 and yCount 5 the step is 3,
     * giving +6, +3, 0, -3, -6. They sit 60 px left of the plot.
     */
    private void drawLabel(Canvas canvas) {
        if (gridStepY == -1 || gridStepX == -1) {
            Log.d(TAG, "drawLabel: 出错了, 没有算出间距？");
            return;
        }
        Paint paint = new Paint();
        paint.setColor(mYLabelColor);
        paint.setTextSize(mYLabelSize);
        Rect rect = new Rect();

        float xInter = (maxXValue - minXValue) / (xCount - 1);
        float yInter = (maxDbValue - minDbValue) / (yCount - 1);

        // xInter only decides whether to reset the x range. A flat range in either axis is
        // replaced by ±5 and stored back into the fields, so later toScreenPoint calls use it too.
        // For y the step becomes 10/4 = 2.5.
        if (xInter == 0) {
            maxXValue = 5;
            minXValue = -5;
        }
        if (yInter == 0) {
            maxDbValue = 5;
            minDbValue = -5;
            yInter = 10f / (yCount - 1);
        }

        String text;
        for (int i = 0; i < yCount; i++) {
            float v = maxDbValue - i * yInter;
            text = formatDbLabel(v);
            paint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, chartOffsetX - rect.width() - 60, mTableY + rect.height() / 2 + i * gridStepY, paint);
        }

        paint.getTextBounds("dB", 0, 2, rect);
        canvas.drawText("dB", chartOffsetX - rect.width() - 60, mTableY + rect.height() / 2 - rect.height() - 5, paint);

        paint.setColor(mXLabelColor);
        paint.setTextSize(mXLabelSize);
        // Runs xCount + 1 times. The extra pass draws the unit label 35 px right of the last grid
        // line, so xLabels must hold at least xCount entries; setXLabels keeps the two equal.
        for (int i = 0; i < xCount + 1; i++) {
            if (i != xCount) {
                text = xLabels[i];
                paint.getTextBounds(text, 0, text.length(), rect);
                canvas.drawText(text, chartOffsetX - rect.width() / 2 + i * gridStepX, mTableY + slideHeight + rect.height() + 128, paint);
            } else {
                text = "HZ";
                paint.getTextBounds(text, 0, text.length(), rect);
                canvas.drawText(text, chartOffsetX + (i - 1) * gridStepX + 35, mTableY + slideHeight + rect.height() + 128, paint);
            }
        }
    }

    /**
     * Strokes each line through drawSmoothCurve, with a shadow offset 15 px right and down.
     */
    private void drawSlideLines(Canvas canvas) {
        if (dataValid) {
            Paint paint = new Paint();
            paint.setStrokeWidth(mConnectLineWidth);
            for (int i = 0; i < slideYLines.size(); i++) {
                paint.setColor(mConnectLineColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setShadowLayer(5f, 15f, 15f, Color.parseColor("#1a000000"));
                drawSmoothCurve(slideYLines.get(i).getPoints(), canvas, paint);
            }
        }
    }

    /**
     * The "#" pattern rounds to a whole number using DecimalFormat's default half-even rule, so
     * 2.5 gives "2" and 3.5 gives "4". A plus sign is added above zero, e.g. "+3". If parsing
     * fails, the text is logged and returned unsigned.
     */
    private String formatDbLabel(float db) {
        String ret = new DecimalFormat("#").format(db);
        if (ret.startsWith(".")) {
            ret = "0" + ret;
        }
        try {
            if (Float.valueOf(ret) > 0) {
                ret = "+" + ret;
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
        return ret;
    }

    /**
     * Builds a cubic Bezier through the points. At each step x1 is the current point, x2 the
     * previous one, x3 the one before that and x4 the next one. At the ends the missing neighbours
     * are copies of the end point, which shortens the tangents. An empty list draws an empty path.
     */
    private void drawSmoothCurve(List<SlideYChartPoint> vs, Canvas canvas, Paint paint) {
        curvePath = new Path();
        float x1 = Float.NaN;
        float y1 = Float.NaN;
        float x2 = Float.NaN;
        float y2 = Float.NaN;
        float x3 = Float.NaN;
        float y3 = Float.NaN;
        int size = vs.size();
        for (int index = 0; index < size; index++) {
            // The NaN checks fire only on the first pass; afterwards the values are shifted along,
            // so each later point is mapped once, through x4.
            if (Float.isNaN(x1)) {
                SlideYChartPoint point = toScreenPoint(vs.get(index));
                x1 = point.getCenterX();
                y1 = point.getCenterY();
            }
            if (Float.isNaN(x2)) {
                if (index > 0) {
                    SlideYChartPoint point = toScreenPoint(vs.get(index - 1));
                    x2 = point.getCenterX();
                    y2 = point.getCenterY();
                } else {
                    x2 = x1;
                    y2 = y1;
                }
            }
            if (Float.isNaN(x3)) {
                if (index > 1) {
                    SlideYChartPoint point = toScreenPoint(vs.get(index - 2));
                    x3 = point.getCenterX();
                    y3 = point.getCenterY();
                } else {
                    x3 = x2;
                    y3 = y2;
                }
            }
            float x4, y4;
            if (index < size - 1) {
                SlideYChartPoint point = toScreenPoint(vs.get(index + 1));
                x4 = point.getCenterX();
                y4 = point.getCenterY();
            } else {
                x4 = x1;
                y4 = y1;
            }
            if (index == 0) {
                curvePath.moveTo(x1, y1);
            } else {
                // Example with tension 0.2: previous (100,300), before-previous (0,300), current
                // (200,200) and next (300,300) give control points (100+200*0.2, 300-100*0.2) =
                // (140,280) and (200-200*0.2, 200-0) = (160,200).
                curvePath.cubicTo(x2 + (x1 - x3) * curveTension, y2 + (y1 - y3) * curveTension, x1 - (x4 - x2) * curveTension, y1 - (y4 - y2) * curveTension, x1, y1);
            }
            x3 = x2;
            y3 = y2;
            x2 = x1;
            y2 = y1;
            x1 = x4;
            y1 = y4;
        }
        canvas.drawPath(curvePath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is the drag baseline; MOVE measures deltas from it.
                moveY = event.getRawY();
                // The hit box is a fifth of these, i.e. content size / 37.5 on each side; a 1080
                // px wide content gives 28.8 px horizontally.
                float absx = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 7.5F;
                float absy = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 7.5F;
                List<SlideYChartPoint> matchPoints = new ArrayList<>();
                for (SlideYLine line : slideYLines) {
                    for (SlideYChartPoint point : line.getPoints()) {
                        SlideYChartPoint pointView = toScreenPoint(point);
                        if (dataValid && Math.abs(x - pointView.getCenterX()) < absx / 5.0f && Math.abs(y - pointView.getCenterY()) < absy / 5.0f) {
                            logger.d("add point:", point);
                            matchPoints.add(point);
                        }
                    }
                }
                // With several hits, the point with the smallest sum of x and y pixel distance to
                // the finger wins.
                if (matchPoints.size() > 0) {
                    if (matchPoints.size() == 1) {
                        slideYChartPoint = (SlideYChartPoint) matchPoints.get(0);
                    } else {
                        float mix = Float.MAX_VALUE;
                        for (int i = 0; i < matchPoints.size(); i++) {
                            SlideYChartPoint minPoint = (SlideYChartPoint) matchPoints.get(i);
                            SlideYChartPoint minView = toScreenPoint(minPoint);
                            float mixMi = Math.abs(x - minView.getCenterX()) + Math.abs(y - minView.getCenterY());
                            if (mixMi < mix) {
                                mix = mixMi;
                                slideYChartPoint = minPoint;
                            }
                        }
                    }
                }
                logger.d("add point size:", matchPoints.size());
                // Returning true only on a hit claims the gesture, so MOVE and UP events follow;
                // otherwise this view stops receiving them.
                return matchPoints.size() > 0;
            // Shows the dragged point's value, restarts the hide timer, reports the first line and
            // clears the selection so later moves are ignored.
            case MotionEvent.ACTION_UP:
                LogUtil.d(TAG, "onTouchEvent: up");
                showPopupWindow();
                // 移动结束后，TimeOutRunnable线程才开始执行，执行隐藏PopupWindow的代码，即PopupWindow以这个时间为生命时间
                mHandler.removeCallbacks(timeOutRunnable);
                mHandler.postDelayed(timeOutRunnable, 1000);
                onTouchChangeListener.onSlideYLineChanged(slideYLines.get(0));
                slideYChartPoint = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (slideYChartPoint == null) {
                    logger.d("slideYChartPoint null touch not enable");
                    return false;
                }
                // The delta is taken from the previous MOVE, since moveY is re-recorded after each
                // one, so the steps add up as the finger moves. Moving up gives a negative delta,
                // and subtracting it raises the dB: -50 px at 0.02 dB/px gives +1 dB.
                float move = event.getRawY() - moveY;
                // 减去移动的Y轴坐标
                slideYChartPoint.setCenterY(slideYChartPoint.getCenterY() - pixelDeltaToDb(move));
                // 最大只能在Y轴加到6
                if (slideYChartPoint.getCenterY() >= 6) {
                    slideYChartPoint.setCenterY(6);
                }
                // 最小只能在y轴减到-6
                if (slideYChartPoint.getCenterY() <= -6) {
                    slideYChartPoint.setCenterY(-6);
                }
                // 重新绘制折线 圆
                setData(slideYLines);
                // setData above passes in the same list and reruns the range scan; this call then
                // re-lays out and redraws.
                callYValuesChanged();
                // 手指停在y轴的坐标，在移动后需要重新记录下来
                moveY = event.getRawY();
                logger.d("drawing ...", slideYLines);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sizes come from the measured size, so they are zero before the first measure. Example: 1080
     * px content width → slideWidth 810 and chartOffsetX 135, which centres the plot.
     */
    private void resetYDatas() {
        if (slideYLines.size() == 0) {
            SlideYLine slideYLine = new SlideYLine();
            slideYLine.setColor("#999999");
            for (int i = 0; i < yValues.length; i++) {
                slideYLine.addPoint(new SlideYChartPoint(i * 2, yValues[i]));
            }
            slideYLines.add(slideYLine);
            calSlidePointValue();
        }
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        slideWidth = contentWidth * 0.75f;
        slideHeight = contentHeight * 0.6f;
        chartOffsetX = (contentWidth - slideWidth) / 2;
        pixelUnit = (float) (contentWidth / 7.5 / 5);
    }

    /**
     * Hides the curve and circles, and turns off point picking, until setYValues sets the flag
     * again.
     */
    public void setEmptyPoint() {
        dataValid = false;
        callYValuesChanged();
    }

    /**
     * postInvalidate lets this be called from a thread other than the UI thread.
     */
    public void callYValuesChanged() {
        resetYDatas();
        requestLayout();
        postInvalidate();
    }

    /**
     * The single value popup, which is replaced each time it is shown.
     */
    private PopupWindow mShowWindow;
    /**
     * The point being dragged; null when there is none, and MOVE then returns false.
     */
    private SlideYChartPoint slideYChartPoint;
    private float moveY;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler mHandler = new Handler();
    private Runnable timeOutRunnable = new TimeOutRunnable();

    /**
     * showAsDropDown places the popup relative to the view's bottom-left. The negative yy lifts it
     * by the point's distance to the bottom plus 0.75 of a seventh-and-a-half of the content
     * height, less 10. Example: height 800, point y 420, content height 800 gives yy = -(380 + 80
     * - 10) = -450. A transparent background is used, and the popup is not focusable, so it does
     * not take focus from the view.
     */
    private void showPopupWindow() {
        if (mShowWindow != null) {
            mShowWindow.dismiss();
        }
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.parseColor("#ce1dff"));
        tv.setTextSize(12f);
        tv.setPadding(5, 0, 4, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setText(formatDbLabel(slideYChartPoint.getCenterY()));
        mShowWindow = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mShowWindow.setBackgroundDrawable(new ColorDrawable(0));
        mShowWindow.setFocusable(false);
        SlideYChartPoint pointView = toScreenPoint(slideYChartPoint);
        int xx = (int) (pointView.getCenterX() - mOutCircleRadius);
        int yy = -(int) (getHeight() - pointView.getCenterY() + ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 7.5F) * 0.75f - 10);
        mShowWindow.showAsDropDown(this, xx, yy);
        // 执行更新popup
        mShowWindow.update();
    }

    /**
     * Returns the current popup, or null if none has been shown yet.
     */
    public static PopupWindow isWindowShowing(DragChartLineView drag) {
        return drag.mShowWindow;
    }

    /**
     * 线程来控制，移动图表使用，经过1秒后，将PopupWindow隐藏
     */
    public class TimeOutRunnable implements Runnable {

        @Override
        public void run() {
            // Dismisses the last popup shown; posted one second after each touch up.
            if (isWindowShowing(DragChartLineView.this) != null) {
                isWindowShowing(DragChartLineView.this).dismiss();
            }
        }
    }

    public interface OnTouchChangeListener {
        void onSlideYLineChanged(SlideYLine line);
    }

    private OnTouchChangeListener onTouchChangeListener;

    public void setOnTouchChangeListener(OnTouchChangeListener onTouchChangeListener) {
        this.onTouchChangeListener = onTouchChangeListener;
    }

    /**
     * Returns the live list, so changes to it alter what is drawn on the next redraw.
     */
    public List<SlideYLine> getData() {
        return slideYLines;
    }

    /**
     * Keeps the given list by reference and widens the ranges; it does not redraw by itself.
     */
    public void setData(List<SlideYLine> data) {
        this.slideYLines = data;
        calSlidePointValue();
    }

    public void setConnectLineWidth(int connectLineWidth) {
        this.mConnectLineWidth = connectLineWidth;
    }

    public void setConnectLineColor(int connectLineColor) {
        this.mConnectLineColor = connectLineColor;
    }

    public void setOutCircleRadius(int outCircleRadius) {
        this.mOutCircleRadius = outCircleRadius;
    }

    public void setInnerCircleRadius(int innerCircleRadius) {
        this.mInnerCircleRadius = innerCircleRadius;
    }

    public void setOutCircleColor(int outCircleColor) {
        this.mOutCircleColor = outCircleColor;
    }

    public void setChartBackgroundColor(int chartBackgroundColor) {
        this.mChartBackgroundColor = chartBackgroundColor;
    }

    public void setXLabelColor(int XLabelColor) {
        this.mXLabelColor = XLabelColor;
    }

    public void setXLabelSize(int XLabelSize) {
        this.mXLabelSize = XLabelSize;
    }

    public void setYLabelColor(int YLabelColor) {
        this.mYLabelColor = YLabelColor;
    }

    public void setYLabelSize(int YLabelSize) {
        this.mYLabelSize = YLabelSize;
    }

    public void setLineColor(int lineColor) {
        this.mLineColor = lineColor;
    }

    public void setLineWidth(float LineWidth) {
        this.mLineWidth = LineWidth;
    }

    public void setTableY(int tableY) {
        this.mTableY = tableY;
    }

    /**
     * The x grid count follows the label count, and yValues is reset to zeros of the same length.
     * Existing lines are kept, so these zeros are used only once slideYLines is empty again.
     */
    public void setXLabels(String[] xLabels) {
        this.xLabels = xLabels;
        xCount = xLabels.length;
        yValues = new float[xLabels.length];
        for (int i = 0; i < this.xLabels.length; i++) {
            yValues[i] = 0;
        }
        invalidate();
    }

    /**
     * Empties the lines so resetYDatas rebuilds a single line from these values, turns drawing
     * back on, and redraws.
     */
    public void setYValues(float[] yValues) {
        this.yValues = yValues;
        slideYLines = new ArrayList<>();
        dataValid = true;
        callYValuesChanged();
    }
}

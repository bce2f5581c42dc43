/*
 * Draws the refresh header that SmartRefreshLayout drives through the RefreshHeader callbacks.
 * onStateChanged swaps the title and turns the arrow as the user pulls past the release point and
 * back. onStartAnimator replaces the arrow with the spinning ProgressDrawable once refreshing
 * starts. onFinish stops the spinner and shows either success with the current time or failure.
 * The constructor creates the binding and the drawable, and every callback reuses them.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.LayoutClassicsHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of the main screen (layout_classics_header) inside its
 * SmartRefreshLayout: arrow and state text while pulling, a spinning progress while refreshing,
 * the result and the last update time when done.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    /**
     * Holds the inflated layout's views; it is set once in the constructor and used by every
     * callback.
     */
    private LayoutClassicsHeaderBinding binding;
    /**
     * One drawable serves the header's whole life: onStartAnimator and onFinish start and stop its
     * spin, and setPrimaryColors recolours it.
     */
    private ProgressDrawable progressDrawable = new ProgressDrawable();

    public ClassicsHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path runs the same
        // setup.
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Inflating with this as the parent attaches the layout to the header; the lines below
        // then set the idle look: down arrow, hidden spinner, pulling text and an empty time.
        binding = LayoutClassicsHeaderBinding.inflate(LayoutInflater.from(context), this);
        binding.srlClassicsArrow.setImageResource(android.R.drawable.arrow_down_float);
        // The spinner stays grey until setPrimaryColors supplies colors[1].
        progressDrawable.setColor(0xff666666);
        binding.srlClassicsProgress.setImageDrawable(progressDrawable);
        binding.srlClassicsProgress.setVisibility(GONE);
        binding.srlClassicsTitle.setText(R.string.srl_header_pulling);
        binding.srlClassicsUpdate.setText("");
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content instead of leaving it fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * colors[0] is the background, colors[1] the text colour.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // The length checks let zero or one colour through safely; any entries past the second are
        // ignored.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            binding.srlClassicsTitle.setTextColor(colors[1]);
            binding.srlClassicsUpdate.setTextColor(colors[1]);
            progressDrawable.setColor(colors[1]);
        }
    }

    /**
     * Left empty because the header reacts only to state changes, not to drag distance.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Swaps the arrow for the spinner and starts its animation; onFinish stops it.
        binding.srlClassicsArrow.setVisibility(GONE);
        binding.srlClassicsProgress.setVisibility(VISIBLE);
        progressDrawable.start();
    }

    /**
     * Shows the result; the returned 500 ms keep it on screen before the header closes.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressDrawable.stop();
        binding.srlClassicsProgress.setVisibility(GONE);
        if (success) {
            binding.srlClassicsTitle.setText(R.string.srl_header_finish);
            // The string resource is used as a SimpleDateFormat pattern, so any literal words in
            // it must be quoted; the time is formatted in the device locale.
            String format = getContext().getString(R.string.srl_header_update);
            binding.srlClassicsUpdate.setText(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
        } else {
            binding.srlClassicsTitle.setText(R.string.srl_header_failed);
        }
        // The value is in milliseconds.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Declines horizontal drag, which is why onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Pulling past the trigger gives ReleaseToRefresh and turns the arrow 180 degrees to point
        // up; pulling back gives PullDownToRefresh and turns it back to 0.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                binding.srlClassicsTitle.setText(R.string.srl_header_pulling);
                // Shown again because the refreshing states hide it; None after a refresh brings
                // back the idle arrow.
                binding.srlClassicsArrow.setVisibility(VISIBLE);
                binding.srlClassicsArrow.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                binding.srlClassicsTitle.setText(R.string.srl_header_release);
                binding.srlClassicsArrow.animate().rotation(180);
                break;
            case Refreshing:
            // RefreshReleased and Refreshing both show the refreshing text and hide the arrow,
            // which the spinner replaces.
            case RefreshReleased:
                binding.srlClassicsTitle.setText(R.string.srl_header_refreshing);
                binding.srlClassicsArrow.setVisibility(GONE);
                break;
            // Any other state leaves the view as it is.
            default:
                break;
        }
    }
}

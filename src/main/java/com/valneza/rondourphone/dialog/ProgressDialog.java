/*
 * A non-cancellable overlay that shows either a loading animation or an icon with text, tied to an
 * AppCompatActivity's lifecycle. The constructor inflates the layout and observes the activity. On
 * destroy it stops observing, marks itself destroyed, cancels the timed close and dismisses. Every
 * show variant except showLoadingWithText and show(long) goes through showBaseDialog. showSuccess
 * and showFailed briefly show a result icon, close after 200 ms and run a follow-up at 400 ms.
 * Timed work goes through CommonUtil's postDelayed and removeRunnable, so pending closes can be
 * cancelled.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogProgressBinding;
import com.valneza.rondourphone.util.CommonUtil;

public class ProgressDialog extends Dialog implements LifecycleEventObserver {
    // 是否已经销毁了，销毁后状态变量就不能使用了
    private boolean isDestroyed = false;

    private Lifecycle lifecycle;

    private DialogProgressBinding binding;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog);
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the timed close here stops a close posted by show(long) from hitting a later
        // showing of the dialog.
        CommonUtil.removeRunnable(autoDismissRunnable);
    }

    public void init(Context context) {
        // Any other context, such as an application context, is rejected because the lifecycle is
        // read from the activity.
        if (!(context instanceof AppCompatActivity))
            throw new IllegalArgumentException("not used");
        lifecycle = ((AppCompatActivity) context).getLifecycle();
        binding=DialogProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        lifecycle.addObserver(this);
        // Neither an outside touch nor the back key closes the dialog; only the dismiss paths in
        // code do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                this.isDestroyed = true;
                lifecycle.removeObserver(this);
                CommonUtil.removeRunnable(autoDismissRunnable);
                dismiss();
                break;
        }
    }

    public void show(@StringRes int text) {
        showBaseDialog(true, 0, getContext().getText(text));
    }

    public void show(@DrawableRes int iconRes, @StringRes int msg) {
        showBaseDialog(false, iconRes, getContext().getText(msg));
    }

    public void show(@DrawableRes int iconRes, CharSequence msg) {
        showBaseDialog(false, iconRes, msg);
    }

    public void show(long delay) {
        // This cancels a pending 200 ms result close, so an earlier showSuccess or showFailed
        // cannot close this new showing.
        CommonUtil.removeRunnable(resultDismissRunnable);
        super.show();
        // delay is in milliseconds; when it fires, the runnable skips dismiss if the dialog was
        // already closed or destroyed.
        CommonUtil.postDelayed(autoDismissRunnable, delay);
    }

    public void show(CharSequence text) {
        showBaseDialog(true, 0, text);
    }

    public void showBaseDialog(boolean showProgress, @DrawableRes int iconRes, CharSequence text) {
        // Same reason as in show(long): a queued result close must not dismiss the content being
        // shown now.
        CommonUtil.removeRunnable(resultDismissRunnable);
        if (showProgress) {
            // Loading mode shows only the animated view and hides the icon and the text.
            binding.pbLoading.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.startAnimation();
            binding.ivIcon.setVisibility(View.GONE);
            binding.tvText.setVisibility(View.GONE);

        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            // An iconRes of 0 leaves the icon's visibility and image unchanged rather than hiding
            // it.
            if (iconRes != 0) {
                binding.ivIcon.setVisibility(View.VISIBLE);
                binding.ivIcon.setImageResource(iconRes);
            }
            if (text == null || TextUtils.isEmpty(text)) {
                binding.tvText.setVisibility(View.GONE);

            } else {  // 显示文本
                binding.tvText.setVisibility(View.VISIBLE);
                binding.tvText.setText(text);
            }
        }
        // Content is updated in place, and show runs only when not already showing, so calls can
        // switch between loading and result views.
        if (!isShowing()) super.show();
    }

    public void showFailed(final Runnable afterRun) {
        showBaseDialog(false, R.mipmap.hczl_icon_loading_fail, "");
        // Timeline: the icon is shown at 0 ms, the dialog closes at 200 ms, and afterRun runs at
        // 400 ms. The follow-up is a new lambda that removeRunnable never targets, so only the
        // isDestroyed check stops it.
        CommonUtil.postDelayed(resultDismissRunnable, 200);
        CommonUtil.postDelayed(() -> {
            if (afterRun != null && !isDestroyed) {
                afterRun.run();
            }
        }, 400);
    }

    public void showLoading() {
        // -1 is ignored because loading mode never reads iconRes.
        showBaseDialog(true, -1, "");
    }

    /**
     * Unlike showBaseDialog, this hides no views and sets the text even when showTest is false.
     */
    public void showLoadingWithText(boolean showLoading, boolean showTest, String text) {
        if (showLoading) {
            binding.pbLoading.setVisibility(View.VISIBLE);
            binding.loadingView.startAnimation();
        }
        if (showTest) binding.tvText.setVisibility(View.VISIBLE);
        binding.tvText.setText(text);
        CommonUtil.removeRunnable(resultDismissRunnable);
        show();
    }

    public void showSuccess(final Runnable afterRun) {
        showBaseDialog(false, R.mipmap.hczl_icon_loading_success, "");
        CommonUtil.postDelayed(resultDismissRunnable, 200);
        CommonUtil.postDelayed(() -> {
            if (afterRun != null && !isDestroyed) {
                afterRun.run();
            }
        }, 400);
    }

    /**
     * Posted only by the result methods and removed by every call that goes through
     * showBaseDialog, so a new show call cancels it.
     */
    private final Runnable resultDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Skips dismiss once the activity is destroyed or the dialog is already closed.
     */
    final Runnable autoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed && isShowing()) dismiss();
        }
    };
}

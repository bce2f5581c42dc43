/*
 * Base for bottom-anchored dialogs that cannot be cancelled by the user and are built from a
 * builder object and a view binding. The constructor first hands the builder to initBuilder so
 * subclasses copy its fields, then calls initView. initView inflates the subclass binding, sets it
 * as content and styles the window. It also ties the dialog to the host activity's lifecycle, so
 * the dialog is dismissed when that activity is destroyed.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;

public abstract class BaseDialog<B, VB extends ViewBinding> extends Dialog
    implements LifecycleEventObserver {
    protected Context context;
    protected Lifecycle lifecycle;
    protected VB binding;

    /**
     * Subclass fields filled in initBuilder must have no field initializers, because those run
     * only after this constructor returns and would overwrite the copied values.
     */
    public BaseDialog(@NonNull Context context, B builder) {
        super(context, R.style.BaseDialog);
        this.context = context;
        initBuilder(builder);
        initView(context);
    }

    public VB getBinding() {
        return binding;
    }

    public abstract VB getViewBinding(LayoutInflater inflater);

    public void initBuilder(B builder) {
    }

    public void initView(Context context) {
        // Only an AppCompatActivity context is accepted, since its lifecycle and window manager
        // are needed; any other context ends in IllegalArgumentException.
        if (context instanceof AppCompatActivity mContext) {
            lifecycle = mContext.getLifecycle();
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = getViewBinding(inflater);
            setContentView(binding.getRoot());
            lifecycle.addObserver(this);
            // Outside touches and back presses do not close the dialog, so it closes only through
            // dismiss calls in subclasses or when the activity is destroyed.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window window = getWindow();
            if (null != window) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wl = window.getAttributes();
                WindowManager m = mContext.getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                wl.width = (int) (d.getWidth() * 1.0);
            }
        } else {
            throw new IllegalArgumentException("not used");
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                lifecycle.removeObserver(this);
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Base class for headset item views that inflate their own binding, own a BaseActionDelegate and
 * follow the host activity's lifecycle. Construction runs initView, which inflates the binding,
 * subscribes to the LiveDataBus message stream, creates and starts the delegate, and registers for
 * lifecycle events. Message events with a descriptor go on to the delegate. On ON_DESTROY the view
 * unregisters, releases the delegate and drops the binding, while reInit swaps in a fresh delegate
 * and keeps the binding.
 */
package com.valneza.rondourphone.ui.headset.itemview.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.google.android.material.button.MaterialButton;

public abstract class BaseActionView<VB extends ViewBinding, T extends BaseActionDelegate> extends LinearLayout implements LifecycleEventObserver {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());
    protected AppCompatActivity activity;
    protected Lifecycle lifecycle;
    protected VB binding;
    protected T mDelegate;

    public BaseActionView(Context context) {
        this(context, null);
    }

    public BaseActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VB getBinding() {
        return binding;
    }

    public abstract VB getViewBinding(LayoutInflater inflater);

    public void handleMessageEvent(@NonNull BaseLiveDataEvent event) {
        if (mDelegate != null) {
            mDelegate.handleMessage(event);
        }
    }

    /**
     * Subclasses return their delegate here; the base returns null, and then message events are
     * silently dropped.
     */
    public T initDelegate() {
        return null;
    }

    /**
     * Runs from the constructor, before any subclass field initializers, so overrides of
     * getViewBinding and initDelegate cannot rely on subclass fields. The binding is assigned
     * before the delegate's init so that init can already read mView.getBinding().
     */
    public void initView(Context mContext) {
        // The context must be an AppCompatActivity or construction throws; it is also cast to
        // BaseActivity when stored.
        if (!(mContext instanceof AppCompatActivity)) {
            throw new IllegalArgumentException(mContext + " 不是activity");
        }
        lifecycle = ((AppCompatActivity) mContext).getLifecycle();
        activity = (BaseActivity) mContext;

        binding = getViewBinding(LayoutInflater.from(mContext));
        // With the activity as owner, LiveData removes this observer automatically when the
        // activity is destroyed.
        LiveDataBus.messageEvent().observe(activity, event -> {
            onMessageEvent(event);
        });
        if (mDelegate != null) {
            mDelegate.release();
        }
        mDelegate = initDelegate();
        logger.d("init Delegate",mDelegate);
        if( mDelegate != null ){
            logger.d("init Delegate2",mDelegate);

            mDelegate.init();
        }
        logger.d("init Delegate3",mDelegate);

        // Registered last; if the activity is already past ON_CREATE, the lifecycle delivers the
        // events it missed at this point.
        lifecycle.addObserver(this);
    }

    public boolean isConnected() {
        return BtManager.getInstance().isConnected();
    }

    public boolean isZycx() {
        return BtManager.getInstance().isZycx();
    }

    public void onCreated() {
        logger.d("onCreated");
    }

    public void onDestroy() {
        if( mDelegate != null ){
            mDelegate.release();
        }
        binding = null;
        logger.d("onDestroy");
    }

    public void onMessageEvent(BaseLiveDataEvent event) {
        if (event.getDesc() == null) {
            return;
        }

        handleMessageEvent(event);
    }

    public void onResume() {

    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreated();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                // Unregister before cleanup so no further events reach a view whose binding is
                // about to be nulled.
                lifecycle.removeObserver(this);
                onDestroy();
                break;
        }
    }

    public void onStop() {

    }

    

    /**
     * Releasing first unsubscribes the old delegate from the function-list observable before the
     * new one registers.
     */
    public void reInit() {
        if( mDelegate != null ){
            mDelegate.release();
        }
        logger.d("reInit Delegate",mDelegate);
        mDelegate = initDelegate();
        if( mDelegate != null ){
            logger.d("reInit Delegate2",mDelegate);
            mDelegate.init();
        }
        logger.d("reInit Delegate3",mDelegate);

    }


    public void showDeviceUnconnected() {
        ToastUtil.showDeviceUnconnected(getContext());
    }

    /**
     * Gives the clicked button a horizontal weight of 2 and the rest 1: with three buttons in a
     * weighted chain the clicked one takes half the width and each other a quarter. Each button
     * must sit in a ConstraintLayout or the cast fails.
     */
    public void toggleView(View view, MaterialButton[] btns) {
        for (int i = 0; i < btns.length; i++) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) btns[i].getLayoutParams();
            lp.horizontalWeight = view  == btns[i]  ? 2f : 1f;
            btns[i].setLayoutParams(lp);
        }
    }
}

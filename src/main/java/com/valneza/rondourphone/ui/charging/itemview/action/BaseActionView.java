/*
 * Provides a base for action views that live inside an AppCompatActivity. The constructor inflates
 * a subclass-supplied ViewBinding, subscribes to the app-wide LiveDataBus message stream and
 * registers the view as an observer of the activity's lifecycle. Lifecycle events become
 * overridable hooks, and bus events reach handleLiveDataEvent only while the view is VISIBLE. The
 * remaining helpers delegate to BtManager, BtDeviceUtils, XXPermissions and activity navigation.
 */
package com.valneza.rondourphone.ui.charging.itemview.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.activity.BaseActivity;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.LogUtil;
import com.hjq.permissions.XXPermissions;

public abstract class BaseActionView<VB extends ViewBinding> extends LinearLayout implements LifecycleEventObserver {

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());
    protected VB binding;
    protected AppCompatActivity activity;
    protected Lifecycle lifecycle;

    public BaseActionView(Context context) {
        this(context, null);
    }

    public BaseActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs initView before initEvents, so an overridden initEvents can rely on binding, activity
     * and lifecycle being set. Both run inside this constructor, before a subclass's own field
     * initializers have executed, so overrides must not depend on subclass fields.
     */
    public BaseActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

        initEvents();
    }

    //初始化view
    public void initView(Context context) {
        // Any other context, such as an application context or a ContextWrapper, ends in
        // IllegalArgumentException, so the view must be constructed with the activity itself.
        if (context instanceof AppCompatActivity) {
            lifecycle = ((AppCompatActivity) context).getLifecycle();
            activity = (BaseActivity) context;
            // The binding comes first: observe and addObserver may call back at once, and the
            // handlers use it.
            this.binding = getViewBinding(LayoutInflater.from(context));
            // LiveData delivers to this observer only while the activity is at least started and
            // removes it when the activity is destroyed. Events arriving while this view is
            // invisible or gone are discarded, not queued.
            LiveDataBus.messageEvent().observe((LifecycleOwner) context, baseLiveDataEvent -> {
                if (!isVisible()) return;
                handleLiveDataEvent(baseLiveDataEvent);
            });

            logger.d("添加时间监听...");
            lifecycle.addObserver(this);
        } else {
            throw new IllegalArgumentException(context + " 不是activity");
        }
    }

    public void handleLiveDataEvent(BaseLiveDataEvent value) {
        logger.d("收到时间", value.getDesc(), " value:", value.getValue());
    }

    /**
     * 抽象方法 获取ViewBinding 子类实现
     */
    public abstract VB getViewBinding(LayoutInflater layoutInflater);

    //初始化事件
    public void initEvents() {

    }

    public void onCreated() {

    }

    public void onResume() {

    }

    public void onStop() {

    }

    public void onDestroy() {
        this.binding = null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // ON_START and ON_PAUSE fall to the default branch and trigger no hook.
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
                // Unregisters before onDestroy so no later event reaches this view. Subclasses
                // overriding onDestroy should call super so the binding is released.
                lifecycle.removeObserver(this);
                onDestroy();
                break;
            default:
                break;
        }
    }

    /**
     * Checks only this view's own flag, so a hidden parent still leaves this true.
     */
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public VB getBinding() {
        return binding;
    }

    public boolean isZywl() {
        return BtManager.getInstance().isZywl();
    }

    public boolean isZycx() {
        return BtManager.getInstance().isZycx();
    }

    /**
     * Starts the activity with a plain Intent that carries no extras or flags.
     */
    public void toActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    public XXPermissions autoChecker() {
        return XXPermissions.with(getContext());
    }

    public boolean isCompany(BtDeviceUtils.Company company) {
       return BtDeviceUtils.isCompany(company);
    }
}

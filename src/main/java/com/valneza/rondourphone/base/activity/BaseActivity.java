/*
 * Base activity that sets up window transitions, view binding, activity tracking and a three-step
 * init sequence. onCreate sets the window transitions and records the activity in ActivityStack.
 * It can make the status bar immersive, then inflates the binding through VBProxy and makes it the
 * content view. Finally it calls initViews, initData and initEvents, in that order. onDestroy
 * removes the tracking and drops the binding. Launches through startActivity and toTargetActivity
 * carry the push_alpha custom animations.
 */
package com.valneza.rondourphone.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.action.Action;
import com.valneza.rondourphone.base.adapt.CustomAdaptActivity;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.proxy.VBProxy;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public abstract class BaseActivity<VB extends ViewBinding>
        extends CustomAdaptActivity {
    /**
     * The tag is the runtime subclass's simple name, so log lines show the concrete activity.
     */
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass().getSimpleName());
    private VB viewBinding;
    protected BindSetting mBindSetting;
    private Action mAction;

    /**
     * 获取视图绑定
     */
    public VB getViewBinding() {
        // This builds a new binding on each call instead of returning the stored one. onCreate
        // calls it once and keeps the result, so later callers should use getBinding.
        return VBProxy.getInstance().newViewBinding(this);
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public VB getBinding() {
        return viewBinding;
    }

    @NonNull
    public BindSetting getBindSetting() {
        // Subclasses override this to change setup. onCreate reads it once into mBindSetting,
        // before the binding is created.
        return BindSetting.auto();
    }

    public void initEvents() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transitions are set on the window before super.onCreate and before setContentView,
        // so they are in place when the content is first attached.
        getWindow().setEnterTransition(getEnterTransition());
        getWindow().setExitTransition(getExitTransition());
        getWindow().setReenterTransition(getReenterTransition());
        getWindow().setReturnTransition(getReturnTransition());
        super.onCreate(savedInstanceState);
        mBindSetting = getBindSetting();
        mAction = new Action(this);
        ActivityStack.getInstance().addActivity(this);
        if (mBindSetting.transparentTitleBar) {
            StatusBarUtil.setImmersiveStatusBar(this, true);
        }
        // The binding root becomes the content view before initViews runs, so subclasses can look
        // up their views there. The immersive status bar is applied before this step.
        this.viewBinding = getViewBinding();
        setContentView(this.viewBinding.getRoot());

        initViews();
        initData();
        initEvents();
    }

    /**
     * 初始化视图
     */
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field lets go of the view tree, and getBinding returns null from here on.
        this.viewBinding = null;
        ActivityStack.getInstance().remove(this);
        removeActivityFromTransitionManager(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain startActivity call from this activity gets the custom animation bundle, even
        // when the caller passed none.
        super.startActivity(intent, makeSceneTransitionAnimation().toBundle());
    }

    public Action action() {
        return mAction;
    }

    /**
     * 通过反射从 TransitionManager 的运行中过渡表里移除该 Activity 的 DecorView
     */
    @SuppressWarnings("unchecked")
    private void removeActivityFromTransitionManager(Activity activity) {
        try {
            // This reads the static sRunningTransitions field by name. If the field is absent, the
            // NoSuchFieldException is caught and printed, and nothing is removed. The value is a
            // ThreadLocal, so only transitions recorded on the calling thread are affected.
            Field transitionManagerFields = TransitionManager.class.getDeclaredField("sRunningTransitions");
            transitionManagerFields.setAccessible(true);
            ThreadLocal<WeakReference<ArrayMap<?, ?>>> runningTransitions =
                    (ThreadLocal<WeakReference<ArrayMap<?, ?>>>) transitionManagerFields.get(TransitionManager.class);
            if (runningTransitions.get() != null && runningTransitions.get().get() != null) {
                ArrayMap<?, ?> map = runningTransitions.get().get();
                View decorView = activity.getWindow().getDecorView();
                if (map.containsKey(decorView)) {
                    map.remove(decorView);
                }
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public int dp2px(int dp) {
        return ScreenUtil.dp2px(dp);
    }

    //***************************************跳转部分*******************************************//

    public void toTargetActivity(Class<? extends AppCompatActivity> c) {
        // A null class is ignored and nothing is launched.
        if (c != null) {
            Intent intent = new Intent(getApplicationContext(), c);
            startActivity(intent, makeSceneTransitionAnimation().toBundle());
        }
    }

    /**
     * 创建启动指定页面的 Intent
     */
    public Intent getIntent(Class<? extends AppCompatActivity> c) {
        return new Intent(this, c);
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    public ActivityOptionsCompat makeSceneTransitionAnimation() {
        // Both launch paths use these two anim resources as the enter and exit animations.
        return ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_alpha_in, R.anim.push_alpha_out);
    }

    public Transition getEnterTransition() {
        Slide slide = new Slide();
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.RIGHT);
        return slide;
    }

    public Transition getExitTransition() {
        Slide slide = new Slide();
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.setDuration(200);
        slide.setSlideEdge(Gravity.LEFT);
        return slide;
    }

    public Transition getReenterTransition() {
        Fade fade = new Fade();
        fade.setMode(Fade.IN);
        fade.setDuration(300);
        return fade;
    }

    public Transition getReturnTransition() {
        Fade fade = new Fade();
        fade.setMode(Fade.OUT);
        fade.setDuration(200);
        return fade;
    }
}

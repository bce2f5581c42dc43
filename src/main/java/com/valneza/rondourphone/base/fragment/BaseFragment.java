/*
 * Fragment base that inflates its view through the subclass's getViewBinding, then runs initViews
 * followed by initEvents once the view exists, and drops the binding when the view is destroyed.
 * View options from getViewBindInfo are stored just before inflation, and the finish and
 * navigation helpers act only while the host activity exists and is not finishing.
 */
package com.valneza.rondourphone.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.adapt.CustomAdaptFragment;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.util.LogUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 描述:base fragment类需要提供的功能
 */
public abstract class BaseFragment<VB extends ViewBinding> extends CustomAdaptFragment {
    /**
     * getClass() is the runtime subclass, so each concrete fragment logs under its own name.
     */
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());
    /**
     * Null until the first onCreateView; refreshed on every view creation.
     */
    protected BindSetting mBindSetting;
    /**
     * Valid only between onCreateView and onDestroyView; getBinding returns null outside that
     * window.
     */
    private VB viewBinding;

    /**
     * The index argument is not read; every call returns the default settings.
     */
    public BindSetting createBindInfo(int index) {
        return new BindSetting.Builder().build();
    }

    public void finish() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }

    public VB getBinding() {
        return viewBinding;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @NonNull
    public BindSetting getViewBindInfo() {
        return BindSetting.auto();
    }

    /**
     * Must return a non-null binding, because onCreateView calls getRoot() on it right away.
     */
    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * init events
     * bing事件
     */
    public void initEvents() {
    }

    /**
     * init views
     * 初始化视图
     */
    public void initViews() {

    }

    public boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isTargetActivityValid(Class<? extends AppCompatActivity> target) {
        return isActivityAlive() && target != null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored before inflation, so getViewBinding can already read mBindSetting.
        mBindSetting = getViewBindInfo();
        logger.d("onCreateView");
        viewBinding = getViewBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.d("onDestroyView");
        // Releasing the binding here stops the fragment holding the destroyed view tree while it
        // stays alive, for example on the back stack.
        viewBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.d("onViewCreated");
        // Views are set up before events so listeners can be attached to views initViews has
        // prepared.
        initViews();
        initEvents();
    }

    /**
     * Does nothing when the activity is gone or finishing, or when target is null.
     */
    public void toTargetActivity(Class<? extends AppCompatActivity> target) {
        if (isTargetActivityValid(target))
            startActivity(new Intent(getActivity(), target));
    }
}

/*
 * Fragment base that inflates its view through the subclass's getViewBinding and runs initViews
 * then initEvents once the view exists. Unlike BaseFragment, it keeps the binding without a public
 * getter, does not clear it in onDestroyView, and does not read getViewBindInfo during view
 * creation. finish and toTargetActivity act only while the host activity exists and is not
 * finishing.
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
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.adapt.CustomAdaptFragment;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.util.LogUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 描述:view binding 创建的fragment
 */
public abstract class BaseVBindFragment<VB extends ViewBinding> extends CustomAdaptFragment {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());
    /**
     * Typed as plain ViewBinding; it keeps the last inflated binding until the next onCreateView
     * replaces it.
     */
    private ViewBinding binding;

    public void finish() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }

    /**
     * Returns default options; onCreateView in this class does not consult them.
     */
    @NonNull
    public BindSetting getViewBindInfo() {
        return BindSetting.auto();
    }

    /**
     * Must return non-null, because onCreateView calls getRoot() on the result.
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
        logger.d("onCreateView");
        // The outer parentheses have no effect; this is a plain assignment of the new binding.
        binding = (getViewBinding(inflater, container));
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.d("onDestroyView");
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.d("onViewCreated");
        initViews();
        initEvents();
    }

    public void toTargetActivity(Class<? extends AppCompatActivity> target) {
        if (isTargetActivityValid(target))
            startActivity(new Intent(getActivity(), target));
    }
}

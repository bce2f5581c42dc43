/*
 * MVP fragment base that creates a presenter from ContractProxy, keyed by the fragment's runtime
 * class, and attaches the fragment as its view. attachView makes the presenter observe this
 * fragment's lifecycle. A fresh Action tied to the host activity is built on each view creation,
 * and the loading calls go through its dialog.
 */
package com.valneza.rondourphone.base.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.action.Action;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.base.view.IMvpView;
import com.valneza.rondourphone.proxy.ContractProxy;

/**
 * 描述:自定义mvp fragment
 */
public abstract class MvpFragment<P extends BasePresenter, VB extends ViewBinding> extends BaseFragment<VB> implements IMvpView, IBaseView {
    protected P mPresenter;
    /**
     * Null until the first initViews, so showLoading or dismissLoading before onViewCreated throws
     * NullPointerException.
     */
    private Action mAction;

    public Action action() {
        return mAction;
    }

    @Override
    @NonNull
    public P createPresenter() {
        return ContractProxy.getInstance().newPresenter(getClass());
    }

    @Override
    public void dismissLoading() {
        action().dialog().dismiss();
    }

    @Override
    public Lifecycle getLifeCycleEvent() {
        return getLifecycle();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Created in initViews, so mPresenter is null until onViewCreated; the same one is kept
        // when the view is recreated.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter == null)
                logger.d("没有创建presenter");
            else
                mPresenter.attachView(this);
        }
        // Rebuilt on every view creation with the current activity, unlike the presenter, which is
        // kept.
        mAction = new Action(getActivity());
    }

    @Override
    public boolean isFinishing() {
        // Assumes the fragment is attached; getActivity() returns null after detachment.
        return getActivity().isFinishing();
    }

    @Override
    public void showLoading() {
        action().dialog().show();
    }

    @Override
    public void showLoading(long timeOut) {
        action().dialog().show(timeOut);
    }
}

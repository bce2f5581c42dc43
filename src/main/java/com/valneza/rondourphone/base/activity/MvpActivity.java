/*
 * Extends BaseActivity with a presenter and an optional title bar. initViews creates the presenter
 * through ContractProxy from the concrete class, then attaches this view to it. It also adds a
 * TitleLayout when MvpBindSetting asks for one. Loading display goes through the cached
 * ProgressDialog from Action, and BtManager supplies the connection and device-type checks.
 */
package com.valneza.rondourphone.base.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.helper.ViewHelper;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.base.view.IMvpView;
import com.valneza.rondourphone.permission.DefaultPermissionInterceptor;
import com.valneza.rondourphone.proxy.ContractProxy;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.view.TitleLayout;
import com.hjq.permissions.XXPermissions;

public abstract class MvpActivity<P extends BasePresenter, VB extends ViewBinding>
        extends BaseActivity<VB>
        implements IBaseView, IMvpView<P> {
    @NonNull
    @Override
    public P createPresenter() {
        return ContractProxy.getInstance().newPresenter(getClass());
    }

    @Override
    public void dismissLoading() {
        action().dialog().dismiss();
    }

    public P mPresenter;
    protected MvpBindSetting mViewBindInfo;
    protected TitleLayout mTitleLayout;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        return MvpBindSetting.auto();
    }

    @Override
    public Lifecycle getLifeCycleEvent() {
        return getLifecycle();
    }

    @Override
    public void initViews() {
        super.initViews();
        // getBindSetting is called again here, which gives a new MvpBindSetting separate from the
        // one BaseActivity stored in mBindSetting.
        mViewBindInfo = getBindSetting();
        if (mViewBindInfo.attachTitleLayout) {
            int parentId = mViewBindInfo.parentId;
            // A parentId of -1 means no parent was given, so no title bar is added even when
            // attachTitleLayout is true.
            if (parentId != -1) {
                mTitleLayout = ViewHelper.addTitleLayout(
                        (ViewGroup) findViewById(parentId), mViewBindInfo.lp);
            }
        }
        mPresenter = createPresenter();
        // A null presenter is only logged, so mPresenter can stay null and subclasses must check
        // it before use.
        if (mPresenter == null) {
            logger.d("没有创建presenter");
        } else {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        action().dialog().showLoading();
    }

    @Override
    public void showLoading(long time) {
        action().dialog().show(time);
    }

    public boolean isZywl() {
        return BtManager.getInstance().isZywl();
    }

    public boolean isZycx() {
        return BtManager.getInstance().isZycx();
    }

    public boolean isBleConnected() {
        return BtManager.getInstance().isConnected();
    }

    public XXPermissions xxPermission() {
        // Unlike Action's plain XXPermissions builder, this one adds DefaultPermissionInterceptor
        // to each request.
        return action().xxPermission().interceptor(new DefaultPermissionInterceptor());
    }

    public void showDeviceDisconnected() {
        ToastUtil.show(this, R.string.public_tip_deviceDisconnect);
    }
}

/*
 * MVP fragment base that reports which tab it belongs to; getTabType gives Setting unless a
 * subclass overrides it.
 */
package com.valneza.rondourphone.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.base.presenter.BasePresenter;

/**
 * 描述:tab fragment 集合的是三个
 */
public abstract class TabFragment<P extends BasePresenter, VP extends ViewBinding> extends MvpFragment<P, VP> {

    public TabType getTabType() {
        return TabType.Setting;
    }

    public enum TabType {
        // 耳机
        HeadSet,
        // 充电仓
        Charging,
        // 设置
        Setting
    }
}

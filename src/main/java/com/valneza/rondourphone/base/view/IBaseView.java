/*
 * Contract for a screen that presenters drive, covering a loading indicator (shown at once or with
 * a delay) and access to its lifecycle and finishing state.
 */
package com.valneza.rondourphone.base.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface IBaseView {

    //显示等待消失的加载框
    void showLoading(long delayMillis);

    //显示加载框
    void showLoading();

    //销毁加载框
    void dismissLoading();

    LifecycleOwner getLifecycleOwner();

    boolean isFinishing();

    Lifecycle getLifeCycleEvent();
}

/*
 * Implements IBaseView with default answers: the loading calls do nothing, both lifecycle getters
 * return null and isFinishing reports false, so callers must handle null lifecycle values.
 */
package com.valneza.rondourphone.base.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class BaseView implements IBaseView{
    @Override
    public void showLoading(long delayMillis) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public Lifecycle getLifeCycleEvent() {
        return null;
    }

    @Override
    public void showLoading() {

    }
}

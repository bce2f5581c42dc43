/*
 * Contract for presenters: attach a view, check whether it still exists, detach it, and receive
 * lifecycle events.
 */
package com.valneza.rondourphone.base.presenter;

import androidx.lifecycle.Lifecycle;

public interface IBasePresenter<V> {
    void attachView(V v);

    boolean isViewDestroyed();

    boolean isViewExists();

    void onDetachView();

    void onLifeEventChanged(Lifecycle.Event event);
}

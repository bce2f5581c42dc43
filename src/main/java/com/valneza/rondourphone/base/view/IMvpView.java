/*
 * Lets a view build its own presenter of type P.
 */
package com.valneza.rondourphone.base.view;

public interface IMvpView<P> {

    P createPresenter();

}

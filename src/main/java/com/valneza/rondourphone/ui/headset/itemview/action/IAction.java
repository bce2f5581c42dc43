/*
 * Handler for one command's value, looked up by BaseActionDelegate.handleMessage.
 */
package com.valneza.rondourphone.ui.headset.itemview.action;

public interface IAction<T> {
    void handlerMessage(T value);
}

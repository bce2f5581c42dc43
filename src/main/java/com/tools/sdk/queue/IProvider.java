/*
 * Queue contract DataSender relies on: add at the front or back, take that may return null, and
 * clear.
 */
package com.tools.sdk.queue;

public interface IProvider<T> {

    boolean addCmd(T cmd, boolean first);

    T take() throws InterruptedException;

    void clearCmd();
}

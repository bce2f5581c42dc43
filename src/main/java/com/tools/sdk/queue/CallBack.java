/*
 * Observer hooks DataProvider calls after a command is polled, after one is added, and when its
 * queue is cleared.
 */
package com.tools.sdk.queue;

public interface CallBack<T> {

    void onCmdPolled(T object);

    void onCmdAdded(T object);

    void onQueueCleared();
}

/*
 * Generic holder of a list of T callbacks. Subclasses implement T themselves, receive events, and
 * hand delivery to post, which passes the runnable to HandlerUtil.runOnMainThread.
 */
package com.tools.base.callback.listener;

import com.tools.util.HandlerUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseListener<T>  {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(getClass());
    public List<T> callbacks;

    public BaseListener() {
        callbacks = new ArrayList<>();
    }

    public void release() {
        logger.debug("release");
        callbacks.clear();
    }

    public void post(Runnable runnable) {
        HandlerUtil.runOnMainThread(runnable);
    }

    /**
     * 移除回调
     */
    public void removeCallBack(T callBack) {
        logger.debug("removeCallBack", callBack);
        callbacks.remove(callBack);
    }
    /**
     * 添加回调
     */
    public void addCallBack(T callBack) {
        // Skips a callback that is already present by equals, so adding it twice still delivers
        // each event to it once.
        if (!callbacks.contains(callBack)) {
            logger.debug("addCallBack", callBack);
            callbacks.add(callBack);
        }
    }

    public boolean hasCallBacks() {
        return !callbacks.isEmpty();
    }

    /**
     * Returns a copy, so a callback that adds or removes itself during dispatch does not disturb
     * the loop iterating over the list.
     */
    public List<T> getCallBacks() {
        return new ArrayList<>(callbacks);
    }

}

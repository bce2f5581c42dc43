/*
 * Keeps a list of callbacks with no duplicates and hands each value given to notifyAllData to
 * every registered callback, in the order the callbacks were added.
 */
package com.valneza.rondourphone.observable;

import java.util.ArrayList;
import java.util.List;

public class BaseObservable<T> {

    private List<CallBack<T>> callBacks = new ArrayList<>();

    public void addCallBack(CallBack<T> callBack) {
        // contains compares with equals, so adding the same callback twice keeps only one entry.
        if (!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void notifyAllData(T t) {
        // 遍历副本，回调中增删监听不影响本次通知
        List<CallBack<T>> callBacks = new ArrayList<>();
        callBacks.addAll(this.callBacks);
        for (CallBack<T> callBack : callBacks) {
            callBack.onDataChanged(t);
        }
    }

    public void removeCallBack(CallBack<T> callBack) {
        callBacks.remove(callBack);
    }

    public interface CallBack<T> {
        void onDataChanged(T t);
    }
}

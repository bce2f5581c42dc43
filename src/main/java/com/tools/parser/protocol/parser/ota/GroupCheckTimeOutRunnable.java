/*
 * Counts group-check timeouts on each run and reports them through CallBack; reset() restarts the
 * count.
 */
package com.tools.parser.protocol.parser.ota;

import com.tools.util.LogUtil;

public class GroupCheckTimeOutRunnable implements Runnable {
    public int maxTimeOutCount = 3;//最大超时次数

    public int timeOutCount = 0;//超时次数

    public CallBack callBack;

    public GroupCheckTimeOutRunnable(CallBack callBack) {
        this.callBack = callBack;
    }

    public void reset() {
        timeOutCount = 0;
    }

    @Override
    public void run() {
        LogUtil.debug("组检验超时 超时次数：" + timeOutCount);
        // With the default maximum of 3, runs at counts 0, 1 and 2 call onTimeOutInterval, then
        // every later run calls onTimeOutMax until reset; a null callback only advances the count.
        if (timeOutCount < maxTimeOutCount && callBack != null) {
            callBack.onTimeOutInterval();
            LogUtil.debug("组检验超时 回调");
        } else if (callBack != null) {//超出最大次数
            callBack.onTimeOutMax();
            LogUtil.debug("组检验超时 超出最大次数");
        }
        timeOutCount++;
    }

    public interface CallBack {
        void onTimeOutInterval();

        void onTimeOutMax();
    }
}

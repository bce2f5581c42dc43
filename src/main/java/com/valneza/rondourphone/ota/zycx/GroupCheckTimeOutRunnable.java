/*
 * Counts group-check timeouts. post schedules this runnable through HandlerUtil after
 * timeOutDuration. Each run then reports either an interval timeout or, once the count reaches
 * maxTimeOutCount, the final timeout. It never reposts itself, and reset zeroes the count.
 */
package com.valneza.rondourphone.ota.zycx;

import com.valneza.rondourphone.util.LogUtil;
import com.tools.util.HandlerUtil;

public class GroupCheckTimeOutRunnable implements Runnable {

    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(GroupCheckTimeOutRunnable.class);

    /**
     * 短延时时长
     */
    public static final long DELAY_MILLS = 10000;

    /**
     * 长延时时长
     */
    public static final long LARGE_DELAY_MILLS = 15000;

    /**
     * 最大超时次数
     */
    private int maxTimeOutCount = 3;

    private int currentTimeOutCount = 0;

    private CallBack callBack;

    /**
     * 延时多久
     */
    private long timeOutDuration = DELAY_MILLS;

    public GroupCheckTimeOutRunnable(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 启动延时
     */
    public void post() {
        // timeOutDuration is read at post time, so a value set through setTimeOutDuration applies
        // from the next post.
        HandlerUtil.postDelayed(this, timeOutDuration);
    }

    /**
     * 重置计数
     */
    public void reset() {
        this.currentTimeOutCount = 0;
    }

    @Override
    public void run() {
        logger.d("组检验超时 超时次数：" + this.currentTimeOutCount);
        if (this.currentTimeOutCount < this.maxTimeOutCount) {
            if (callBack != null) {
                callBack.onTimeOutInterval();
                logger.d("组检验超时 回调");
            }
        } else {
            if (callBack != null) {
                callBack.onTimeOutMax();
                logger.d("组检验超时 超出最大次数");
            }
        }
        // The count rises after the callback, even when callBack is null. With the limit of 3,
        // runs at counts 0, 1 and 2 call onTimeOutInterval, and the fourth run calls onTimeOutMax.
        this.currentTimeOutCount++;
    }

    public void setTimeOutDuration(long interval) {
        this.timeOutDuration = interval;
    }

    public interface CallBack {
        void onTimeOutInterval();

        void onTimeOutMax();
    }
}

/*
 * Throttles refresh broadcasts: startSync posts a refresh-state event only when 30 seconds have
 * passed since the last one, keeping that time in static state that reset clears.
 */
package com.valneza.rondourphone.util;

import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;

public class SyncUtil {

    private static long syncTime = 0;

    /**
     * 是否可以刷新
     * @return
     */
    public static boolean isRefreshingTime(){
        // After reset, syncTime is 0, so the difference is the whole clock value and the check
        // passes at once.
        return System.currentTimeMillis() - syncTime > 30000;
    }

    public static void reset(){
        syncTime = 0;
    }

    public static void startSync() {
        if (!isRefreshingTime()) {
            return;
        }
        // 启动
        syncTime = System.currentTimeMillis();
        // 通知界面
        new BaseLiveDataEvent<>(true, null, CMD.Common.REFRESH_STATE).post2LiveData();
    }
}

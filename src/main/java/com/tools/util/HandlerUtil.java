/*
 * Schedules work on the main thread through one shared Handler bound to the main Looper. It offers
 * immediate, delayed and default 200 ms variants, plus removal of pending callbacks.
 */
package com.tools.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final void postWithDefaultDelay(Runnable runnable) {
        postDelayed(runnable, 200L);
    }

    public static final void postDelayed(Runnable runnable, long delayMilliseconds) {
        handler.postDelayed(runnable, delayMilliseconds);
    }

    public static final void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this method returns. On any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}

/*
 * Moves work onto the main thread through one Handler bound to the main Looper, created once when
 * the class loads.
 */
package com.valneza.rondourphone.util;

import android.os.Handler;
import android.os.Looper;

public class CommonUtil {
	private static final Handler mainHandler;

	static {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Never returns false: off the main thread it throws instead, so it acts as an assertion.
	 */
	public static final boolean isRunOnMainLooper() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return true;
		}
		throw new RuntimeException("you must run on Main-Thread.");
	}

	public static final void post(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public static final void postDelayed(Runnable runnable) {
		// The default delay is 200 ms.
		postDelayed(runnable, 200);
	}

	public static final void postDelayed(Runnable runnable, long delayMillis) {
		mainHandler.postDelayed(runnable, delayMillis);
	}

	public static void removeRunnable(Runnable runnable){
		mainHandler.removeCallbacks(runnable);
	}

	/**
	 * On the main thread the runnable runs synchronously before this returns; on any other thread
	 * it is queued and runs later.
	 */
	public static final void runOnMainThread(Runnable runnable) {
		Looper looper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();
		if (looper == mainLooper) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}
}

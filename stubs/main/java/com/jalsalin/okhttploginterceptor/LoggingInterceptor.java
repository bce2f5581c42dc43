// Stands in for com.jalsalin.okhttploginterceptor.LoggingInterceptor (its library is not on Maven
// Central; the tree holds only its empty R). It hands each call on to OkHttp's
// HttpLoggingInterceptor (bodies included) and logs to logcat under "OkHttp". The library's names
// can't be told, so the setters keep the names the caller uses.
package com.jalsalin.okhttploginterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {

    private boolean enabled;
    private int maxLength = Integer.MAX_VALUE;
    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor(message ->
            Log.d("OkHttp", message.length() > maxLength ? message.substring(0, maxLength) : message));

    public LoggingInterceptor() {
        delegate.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /** Turns logging on or off (off by default). */
    public void liil(boolean enabled) {
        this.enabled = enabled;
    }

    /** The longest line logged; longer lines are cut. */
    public void liil1ii(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return enabled ? delegate.intercept(chain) : chain.proceed(chain.request());
    }
}

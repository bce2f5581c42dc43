// Robolectric shadow standing in for what Android gives Retrofit: on a phone Retrofit picks its
// Android platform (java.vm.name "Dalvik") and calls back on the main thread; on the JVM it would
// call back on OkHttp's threads. This gives Retrofit's JVM platform that main-thread executor.
// A network reply comes a moment after the step that asked, never within it: each result is posted
// 1 ms later on the looper's clock, so a reply asked for in onResume arrives after the first layout.
package com.valneza.rondourphone.shadow;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return command -> main.postDelayed(command, 1);
    }
}

/*
 * A service with no work of its own that keeps the app alive as a sticky foreground service,
 * promoting itself on creation and stopping itself if that fails.
 */
package com.valneza.rondourphone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valneza.rondourphone.util.ForegroundServicePoster;
import com.valneza.rondourphone.util.ForegroundServiceUtil;
import com.valneza.rondourphone.util.LogUtil;

public class KeepAliveService extends Service {
    private final LogUtil.Logger logger= LogUtil.Logger.getLogger(KeepAliveService.class);

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ForegroundServicePoster.enableForeground(this,ForegroundServiceUtil.FOREGROUND_SERVICE)) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding drops foreground status and returns null, so callers get no binder interface.
        ForegroundServicePoster.disableForeground(this,ForegroundServiceUtil.FOREGROUND_SERVICE);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, with no work
        // done per start.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Holds the process-wide Application instance and the currently selected Device, and starts the
 * TaskManager as soon as the application is created.
 */
package com.valneza.rondourphone;

import android.app.Application;

import com.valneza.rondourphone.bean.Device;
import com.valneza.rondourphone.task.manager.TaskManager;

public class MyApp extends Application {
    private static MyApp INSTANCE;
    private Device currentDevice;

    public static MyApp getInstance() {
        return INSTANCE;
    }

    public Device getCurrentDevice() {
        return currentDevice;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, and it runs before the TaskManager
        // starts.
        INSTANCE = this;

        TaskManager.getInstance().start(this);
    }


    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
    }
}

/*
 * Checks the start-up chain that MyApp.onCreate runs through TaskManager, and TaskManager's retry
 * of a failing task. The application is created lazily. startApp therefore first resets the
 * singletons left by earlier tests and installs a callback that counts how often the manager
 * reports its list finished. Only then does it ask for the application, which runs onCreate, and
 * it waits on that counter.
 */
package com.valneza.rondourphone.task.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.valneza.rondourphone.constant.AppConstant;
import com.valneza.rondourphone.service.observer.impl.ActionController;
import com.valneza.rondourphone.sp.SpHelper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.task.base.BaseTask;
import com.valneza.rondourphone.task.constans.CallBackTaskImpl;
import com.tools.sdk.config.BLEProtocolConfig;
import com.tools.sdk.config.BLEProtocolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * J01: MyApp.onCreate runs the start-up tasks through TaskManager.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TaskManagerTest {
    private final AtomicInteger finished = new AtomicInteger();
    private Application app;

    // The app is created here, after the singletons are back to a new process's state (Robolectric
    // keeps them from earlier tests in this JVM).
    @Before
    public void startApp() throws InterruptedException {
        // This gives the new onCreate a fresh ActionController, an empty task list and RxJava
        // without an error handler, so the later checks show what this onCreate set.
        ReflectionHelpers.setStaticField(ActionController.class, "instance", null);
        ((List<?>) ReflectionHelpers.getField(TaskManager.getInstance(), "mTaskList")).clear();
        RxJavaPlugins.reset();
        TaskManager.getInstance().setCallBack(finished::incrementAndGet);
        app = RuntimeEnvironment.getApplication();
        await(() -> finished.get() > 0);
    }

    @Test
    public void startUpChainSetsUpTheApp() {
        // Exactly one finish, with no task left behind.
        assertEquals(1, finished.get());
        assertTrue(TaskManager.getInstance().isEmpty());
        for (String dir : new String[]{AppConstant.getCloudBinFile(), AppConstant.getLogFile(), AppConstant.getFirmwareBinFile(),
                AppConstant.getFontBinFile(), AppConstant.getImageBinFile(), AppConstant.getCameraFile()}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        // Setting the flag, initialising the store again and reading it back shows the value
        // survives a reload.
        SpManager.setFirstRun(false);
        SpHelper.getInstance().init(app);
        assertFalse(SpManager.isFirstRun());

        BLEProtocolConfig config = BLEProtocolUtil.getInstance().getConfig();
        assertSame(app, BLEProtocolUtil.getInstance().getApplication());
        assertEquals(AppConstant.getLogFile(), config.logDir);
        assertEquals(1500L, config.timeout);
        assertEquals(3L, config.sendInterval);
        assertNotNull(config.failListener);

        assertNotNull(RxJavaPlugins.getErrorHandler());
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(CallBackTaskImpl.APPLICATION_LIFE_CYCLE_CALL_BACK));
        // The Bluetooth state broadcast must reach an ActionController.AbortReceiver, which shows
        // it was registered for that action.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).stream()
                .anyMatch(receiver -> receiver instanceof ActionController.AbortReceiver));
    }

    @Test
    public void failingTaskIsRetriedTwiceThenDropped() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        BaseTask failing = new BaseTask() {
            @Override
            public void doWork(Application application) {
                runs.incrementAndGet();
                // Every run reports failure to its callback, the manager set below, so each retry
                // fails again.
                mCallback.onWorkerFailed(this);
            }
        };
        TaskManager manager = TaskManager.getInstance();
        // The task is added to the manager before it first runs, and the manager is its callback.
        manager.add(failing);
        failing.setCallBack(manager);
        failing.doWork(app);
        await(() -> finished.get() > 1);
        // Three runs are the first run plus two retries. After the last failure the task is
        // dropped, the list empties and the finish callback fires a second time.
        assertEquals(3, runs.get());
        assertTrue(manager.isEmpty());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, idling the main looper each round so work posted to it runs.
        // On timeout it returns quietly and leaves the assertions to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

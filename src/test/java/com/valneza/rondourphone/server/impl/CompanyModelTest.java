/*
 * Checks that the device catalogue fetched at start-up is stored and used to look up device
 * settings. Lazy loading keeps MyApp from starting until RuntimeEnvironment.getApplication() is
 * called, after the rule has pointed BaseServer at the stub server; the second test stops the
 * server first so start-up falls back to the bundled catalogue. Each test waits through the rule's
 * await, which idles the main looper with short real sleeps for up to five seconds.
 */
package com.valneza.rondourphone.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valneza.rondourphone.bean.DeviceSetting;
import com.valneza.rondourphone.server.StubServerRule;
import com.valneza.rondourphone.sp.DataManager;
import com.valneza.rondourphone.sp.SpHelper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.task.manager.TaskManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * J02: the device catalogue asked for at start-up (ConfigTask), so MyApp starts after the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CompanyModelTest {
    /**
     * Starts the server and sets the server property before each test, and restores it afterwards.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void freshInstall() {
        // the store outlives an earlier test's app in this JVM
        if (SpHelper.getInstance().isInit()) {
            // Emptied only once the store is open; a fresh JVM has no stored list to clear.
            SpHelper.getInstance().smartWatchList.set("");
        }
    }

    @Test
    public void startUpStoresTheCatalogue() throws InterruptedException {
        RuntimeEnvironment.getApplication();
        // Waits until the store is open and the fetched list is non-empty, or five seconds pass.
        stub.await(() -> SpHelper.getInstance().isInit() && !SpManager.getSmartWatchs().isEmpty());

        assertEquals(3, SpManager.getSmartWatchs().size());
        // The setting is found by device name and address, and its preview URL is resolved against
        // the stub server's base URL.
        DeviceSetting setting = DataManager.getLocalDeviceSetting("RD C1_EEFF", "AA:BB:CC:DD:EE:FF");
        assertEquals("ZYCX_box", setting.getDeviceType());
        assertEquals(stub.server.getBaseUrl() + "/files/preview.png", setting.getPreviewUrlSmall());
    }

    @Test
    public void withoutServerTheBundledCatalogueIsUsed() throws InterruptedException {
        stub.server.stop();
        RuntimeEnvironment.getApplication();
        // With no server to answer, the wait ends when the start-up task queue is empty.
        stub.await(() -> TaskManager.getInstance().isEmpty());

        // No fetched list is stored, yet the bundled catalogue still resolves "RD W1" to the ZYWL
        // case type, without a preview URL.
        assertEquals(0, SpManager.getSmartWatchs().size());
        DeviceSetting setting = DataManager.getLocalDeviceSetting("RD W1", "AA:BB:CC:DD:EE:FF");
        assertEquals("ZYWL_box", setting.getDeviceType());
        assertNull(setting.getPreviewUrlSmall());
    }
}

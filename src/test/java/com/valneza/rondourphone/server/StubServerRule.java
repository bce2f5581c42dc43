package com.valneza.rondourphone.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.server.constant.BaseServer;
import com.valneza.rondourphone.stub.server.StubServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server for each test and points BaseServer at it, then back.
 */
public class StubServerRule extends ExternalResource {
    public final StubServer server = new StubServer();
    private String previous;

    @Override
    protected void before() throws IOException {
        server.start();
        previous = System.getProperty(BaseServer.SERVER_PROPERTY);
        point(server.getBaseUrl());
    }

    @Override
    protected void after() {
        point(previous);
        server.stop();
    }

    /** Waits for the app's call to come back: short real waits, the main looper idled, up to 5 s. */
    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** What the stand-in answers to a GET of url, as the WebView would load it. */
    public static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void point(String url) {
        if (url == null) {
            System.clearProperty(BaseServer.SERVER_PROPERTY);
        } else {
            System.setProperty(BaseServer.SERVER_PROPERTY, url);
        }
        // RequestManager is built at the first start-up in this JVM and keeps its URL until rebuilt
        if (MyApp.getInstance() != null) {
            BaseServer.reBuildMode(null);
        }
    }
}

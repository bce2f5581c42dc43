/*
 * Resolves the server base URL and the help page URL from a system property, falling back to
 * built-in values, and can rebuild the shared Retrofit instance with the current base URL.
 */
package com.valneza.rondourphone.server.constant;

import com.valneza.rondourphone.server.RequestManager;
import com.valneza.rondourphone.util.BuildVersionUtil;

public class BaseServer {
    private static final String RELEASE_SERVER_URL = "https://www.server.example/api";
    private static final String HELP_URL = "https://www.vendor.example/";
    // When set, the server and the help page host point there (the stand-in server in tests).
    public static final String SERVER_PROPERTY = "rondour.server";

    private static BuildVersionUtil.BuildVersion.Mode mode;
    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, RELEASE_SERVER_URL);
    }

    /**
     * Appends a slash to the property value, so a property of X yields X/. Without the property,
     * the built-in help URL is returned unchanged.
     */
    public static String getHelpUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null ? HELP_URL : server + "/";
    }

    /**
     * Reads the base URL at call time and passes it to RequestManager.reBuildRetrofit, so a
     * property set just before this call is picked up.
     */
    public static void reBuildMode(BuildVersionUtil.BuildVersion.Mode mode) {
        BaseServer.mode = mode;
        // 重建 retrofit
        RequestManager.reBuildRetrofit(getBaseUrl());
    }
}

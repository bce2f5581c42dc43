package com.valneza.rondourphone.server.constant;

import com.valneza.rondourphone.server.RequestManager;
import com.valneza.rondourphone.util.BuildVersionUtil;

public class BaseServer {
    private static final String RELEASE_SERVER_URL = "https://www.server.example/api";

    private static BuildVersionUtil.BuildVersion.Mode mode;
    public static String getBaseUrl() {
        return RELEASE_SERVER_URL;
    }

    /**
     * Stores the mode, then rebuilds Retrofit against whatever getBaseUrl() returns at that
     * moment.
     */
    public static void reBuildMode(BuildVersionUtil.BuildVersion.Mode mode) {
        BaseServer.mode = mode;
        // 重建 retrofit
        RequestManager.reBuildRetrofit(getBaseUrl());
    }
}

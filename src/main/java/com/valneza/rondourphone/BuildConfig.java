package com.valneza.rondourphone;

public final class BuildConfig {
    public static final Boolean FLAG = Boolean.FALSE;
    public static final String APPLICATION_ID = "com.valneza.rondourphone";
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "GOOGLE_PLAY";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "0.0.3";
}

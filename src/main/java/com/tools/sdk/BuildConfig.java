package com.tools.sdk;

public final class BuildConfig {
}

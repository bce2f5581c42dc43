package com.tools.util;

public final class BuildConfig {
}

package com.tools.parser;

public final class BuildConfig {
}

package com.jalsalin.okhttploginterceptor;

public final class R {
    public static final class string {
    }
}

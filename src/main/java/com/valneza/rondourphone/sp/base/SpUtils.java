/*
 * Process-wide holder of the single MMKV-backed ISpValueCreator that entries are built with.
 */
package com.valneza.rondourphone.sp.base;

import com.valneza.rondourphone.sp.imp.ISpValueCreator;

public class SpUtils {

    private ISpValueCreator iSpValueCreator;

    private SpUtils() {
        iSpValueCreator = new MMKVCreator();
    }

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    public static class SingletonHolder {
        private static final SpUtils sInstance = new SpUtils();

        private SingletonHolder() {
        }
    }

    public static SpUtils getInstance() {
        return SingletonHolder.sInstance;
    }


    public ISpValueCreator getSp() {
        return iSpValueCreator;
    }
}

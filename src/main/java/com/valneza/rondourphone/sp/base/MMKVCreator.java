/*
 * Backs ISpValueCreator with MMKV's default store: each typed getter maps to the matching MMKV
 * decode call and returns the caller's default when the key is missing, and putValue picks the
 * encode overload from the value's runtime type. A value must be read back with the getter of the
 * same type it was written with.
 */
package com.valneza.rondourphone.sp.base;

import com.valneza.rondourphone.sp.imp.ISpValueCreator;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class MMKVCreator implements ISpValueCreator {

    /**
     * Taken from MMKV when this object is built, so MMKV must already be initialized by then;
     * every instance works on the same default store.
     */
    private MMKV mkv = MMKV.defaultMMKV();

    @Override
    public boolean clear() {
        // Wipes every key in the default store, not only those written through entries; the result
        // is always true.
        mkv.clear();
        return true;
    }

    @Override
    public float getValue(String key, float defaultValue) {
        return mkv.decodeFloat(key, defaultValue);
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return mkv.decodeInt(key, defaultValue);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mkv.decodeLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return mkv.decodeString(key, defaultValue);
    }

    @Override
    public Set<String> getValue(String key, Set<String> defaultValue) {
        return mkv.decodeStringSet(key, defaultValue);
    }

    @Override
    public boolean getValue(String key, boolean defaultValue) {
        return mkv.decodeBool(key, defaultValue);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void putValue(String key, Object value) {
        // The runtime type picks the MMKV encoding, and readers must use the matching getter.
        // A Set is stored as a string set; anything else is stored as its toString() text. Null must not reach
        // here; BaseSpEntry.set filters it out.
        if (value instanceof String)
            mkv.encode(key, (String) value);
        else if (value instanceof Integer)
            mkv.encode(key, (Integer) value);
        else if (value instanceof Boolean)
            mkv.encode(key, (Boolean) value);
        else if (value instanceof Float)
            mkv.encode(key, (Float) value);
        else if (value instanceof Long)
            mkv.encode(key, (Long) value);
        else if (value instanceof Double)
            mkv.encode(key, (Double) value);
        else if (value instanceof byte[])
            mkv.encode(key, (byte[]) value);
        else if (value instanceof Set)
            mkv.encode(key, (Set<String>) value);
        else
            mkv.encode(key, value.toString());
    }

    @Override
    public boolean remove(String key) {
        // Returns true whether or not the key existed.
        mkv.removeValueForKey(key);
        return true;
    }
}

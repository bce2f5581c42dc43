// Robolectric shadow standing in for the native part of com.tencent.mmkv.MMKV (libmmkv, which the
// JVM can't load). MMKV's own Java code runs as it is and its JNI calls land here: each MMKV id
// keeps its values in memory and in a file named after the id under the root directory given to
// MMKV.initialize (the app's files/mmkv), so the values survive a re-open of the store.
package com.valneza.rondourphone.shadow;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {

    /** Open stores by file path, and the handles MMKV keeps for them. */
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, Store> stores = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    private static final class Store {
        final File file;
        final HashMap<String, Object> values;

        Store(File file, HashMap<String, Object> values) {
            this.file = file;
            this.values = values;
        }
    }

    /** Loads no library; only keeps the root directory, as MMKV does. */
    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader,
                                         MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // mode and cryptKey are ignored, so values are stored unencrypted; the native library
        // encrypts a store that is opened with a key.
        return open(new File(rootPath != null ? rootPath : MMKV.getRootDir(), mmapID));
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return open(new File(MMKV.getRootDir(), "mmkv.default"));
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Always true in this stub; the native library checks that the store was opened in a
        // matching process mode.
        return true;
    }

    @SuppressWarnings("unchecked")
    private static synchronized long open(File file) {
        Long handle = handles.get(file.getAbsolutePath());
        if (handle == null) {
            HashMap<String, Object> values = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    values = (HashMap<String, Object>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("can't read " + file, e);
                }
            }
            handle = (long) handles.size() + 1;
            handles.put(file.getAbsolutePath(), handle);
            stores.put(handle, new Store(file, values));
        }
        return handle;
    }

    /** A null value removes the key, as in MMKV. Every change is written through to the file. */
    private static synchronized boolean put(long handle, String key, Object value) {
        Store store = stores.get(handle);
        if (value == null) {
            store.values.remove(key);
        } else {
            store.values.put(key, value);
        }
        return save(store);
    }

    private static boolean save(Store store) {
        store.file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store.file))) {
            // The file holds a Java-serialized map, not the library's own memory-mapped format, so
            // a file from one cannot be read by the other.
            out.writeObject(store.values);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A missing key, or one stored as another type, gives the default. */
    private static synchronized <T> T get(long handle, String key, Class<T> type, T defaultValue) {
        Object value = stores.get(handle).values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, Float.class, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, Double.class, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, String.class, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        return get(handle, key, String[].class, null);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, byte[].class, null);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        put(handle, key, null);
    }

    @Implementation
    protected void clearAll() {
        long handle = ReflectionHelpers.getField(realMMKV, "nativeHandle");
        synchronized (ShadowMMKV.class) {
            Store store = stores.get(handle);
            store.values.clear();
            save(store);
        }
    }
}

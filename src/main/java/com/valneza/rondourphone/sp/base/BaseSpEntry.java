/*
 * Typed handle for one stored preference: subclasses supply get() for their value type, while
 * set() and reset() write through the shared ISpValueCreator under this entry's key.
 */
package com.valneza.rondourphone.sp.base;

import com.valneza.rondourphone.sp.imp.ISpValueCreator;
import com.valneza.rondourphone.util.LogUtil;

/**
 * 基类
 */
public abstract class BaseSpEntry<T> {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(BaseSpEntry.class);
    protected String key;
    protected T defaultValue;
    protected ISpValueCreator mCreator;

    /**
     * The default is what get() falls back to when the key is absent and what reset() writes back.
     */
    public BaseSpEntry(ISpValueCreator creator, String key, T defaultValue) {
        this.mCreator = creator;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public BaseSpEntry(ISpValueCreator creator, String key) {
        this.mCreator = creator;
        this.key = key;
    }

    /**
     * 读取
     *
     * @return T
     */
    public abstract T get();


    /**
     * 设置
     *
     * @param newValue 要设置的值
     */
    public void set(T newValue) {
        // Null writes are dropped, so reset() on an entry built without a default stores nothing
        // and keeps the old value.
        if (newValue == null) {
            return;
        }
        logger.d("设置key ", key, " value ", newValue);
        mCreator.putValue(key, newValue);
    }

    /**
     * 重置
     */
    public void reset() {
        set(defaultValue);
    }
}

/*
 * Long preference entry read through the long getter.
 */
package com.valneza.rondourphone.sp.impl;

import com.valneza.rondourphone.sp.base.BaseSpEntry;
import com.valneza.rondourphone.sp.imp.ISpValueCreator;

public class LongSpEntry extends BaseSpEntry<Long> {

    public LongSpEntry(ISpValueCreator creator, String key) {
        super(creator, key);
    }

    public LongSpEntry(ISpValueCreator creator, String key, Long defaultValue) {
        super(creator, key, defaultValue);
    }

    @Override
    public Long get() {
        // Unboxing the default selects the long overload, matching how set(Long) stores it;
        // defaultValue must be non-null here.
        return mCreator.getValue(key, defaultValue.longValue());
    }
}

/*
 * Integer preference entry read through the int getter.
 */
package com.valneza.rondourphone.sp.impl;

import com.valneza.rondourphone.sp.base.BaseSpEntry;
import com.valneza.rondourphone.sp.imp.ISpValueCreator;

public class IntegerSpEntry extends BaseSpEntry<Integer> {

    public IntegerSpEntry(ISpValueCreator creator, String key) {
        super(creator, key);
    }

    public IntegerSpEntry(ISpValueCreator creator, String key, Integer defaultValue) {
        super(creator, key, defaultValue);
    }

    @Override
    public Integer get() {
        // Unboxing the default selects the int overload, matching how set(Integer) stores it;
        // defaultValue must be non-null here.
        return mCreator.getValue(key, defaultValue.intValue());
    }
}

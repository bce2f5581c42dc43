/*
 * Boolean preference entry read through the boolean getter.
 */
package com.valneza.rondourphone.sp.impl;

import com.valneza.rondourphone.sp.base.BaseSpEntry;
import com.valneza.rondourphone.sp.imp.ISpValueCreator;

public class BooleanSpEntry extends BaseSpEntry<Boolean> {

    public BooleanSpEntry(ISpValueCreator creator, String key) {
        super(creator, key);
    }

    public BooleanSpEntry(ISpValueCreator creator, String key, Boolean defaultValue) {
        super(creator, key, defaultValue);
    }

    @Override
    public Boolean get() {
        // Unboxing the default selects the boolean overload, matching how set(Boolean) stores it;
        // defaultValue must be non-null here.
        return mCreator.getValue(key, defaultValue.booleanValue());
    }
}

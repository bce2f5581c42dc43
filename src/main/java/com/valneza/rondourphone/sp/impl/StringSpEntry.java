/*
 * String preference entry read through the String getter.
 */
package com.valneza.rondourphone.sp.impl;

import com.valneza.rondourphone.sp.base.BaseSpEntry;
import com.valneza.rondourphone.sp.imp.ISpValueCreator;

public class StringSpEntry extends BaseSpEntry<String> {

    public StringSpEntry(ISpValueCreator creator, String key) {
        super(creator, key);
    }

    public StringSpEntry(ISpValueCreator creator, String key, String defaultValue) {
        super(creator, key, defaultValue);
    }

    @Override
    public String get() {
        // A missing key yields defaultValue, which stays null when the two-argument constructor
        // was used.
        return mCreator.getValue(key, defaultValue);
    }
}

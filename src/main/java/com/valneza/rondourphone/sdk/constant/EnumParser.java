/*
 * Contract for mapping keys to integer codes and codes back to keys.
 */
package com.valneza.rondourphone.sdk.constant;

import javax.annotation.Nullable;

public interface EnumParser<T> {
    @Nullable
    T getKeyByValue(int value);

    @Nullable
    int getValueByKey(T key);
}

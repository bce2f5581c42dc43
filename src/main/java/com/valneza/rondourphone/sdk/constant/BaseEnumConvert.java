/*
 * Default EnumConvert whose convert returns null for any input array.
 */
package com.valneza.rondourphone.sdk.constant;

public class BaseEnumConvert<F, T> implements EnumConvert<F, T> {

    @Override
    public T[] convert(F[] values) {
        return null;
    }
}

/*
 * Contract for turning an array of one type into an array of another.
 */
package com.valneza.rondourphone.sdk.constant;

public interface EnumConvert<F, T> {
    T[] convert(F[] froms);
}

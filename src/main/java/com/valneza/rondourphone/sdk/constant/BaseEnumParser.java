/*
 * Two-way lookup between keys and integer codes, kept in an insertion-ordered map. Subclasses fill
 * the map by overriding initLocalMap, which the constructor calls before any subclass field
 * initializers run.
 */
package com.valneza.rondourphone.sdk.constant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseEnumParser<T> implements EnumParser<T> {

    protected Map<T, Integer> mCacheMap;

    public BaseEnumParser() {
        mCacheMap = new LinkedHashMap<>();
        initLocalMap(mCacheMap);
    }

    public void initLocalMap(Map<T, Integer> map) {

    }

    /**
     * Maps each element to its array index, e.g. {A, B, C} gives A=0, B=1, C=2; a repeated element
     * keeps its last index.
     */
    public void defaultInit(T[] values, Map<T, Integer> map) {
        for (int i = 0; i < values.length; i++) {
            map.put(values[i], i);
        }
    }

    public List<T> getAllKeys() {
        return new ArrayList<>(mCacheMap.keySet());
    }

    @Override
    public T getKeyByValue(int value) {
        // Scans in insertion order, returns the first key whose code matches, and returns null
        // when none does.
        for (Map.Entry<T, Integer> entry : mCacheMap.entrySet()) {
            if (String.valueOf(entry.getValue()).equals(String.valueOf(value))) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public int getValueByKey(T key) {
        // A key that is not in the map makes get return null, and unboxing that null throws
        // NullPointerException.
        return mCacheMap.get(key);
    }
}

/*
 * Base for preference stores: a subclass names its file through getPreferenceName, init opens that
 * file in private mode, and putValue, getInt and getString then read and write it.
 */
package com.tools.base.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

abstract class SharedPreferencesUtil {
    /**
     * Stays null until init runs, and every read and write goes through it.
     */
    public SharedPreferences preferences;

    public SharedPreferencesUtil() {
    }

    public abstract String getPreferenceName();

    /**
     * Picks the typed editor call from the runtime type of value. Any other type, or null, matches
     * no branch, so nothing is stored. Each branch uses commit, which writes synchronously.
     */
    public void putValue(String key, Object value) {
        if (value instanceof Integer) {
            preferences.edit().putInt(key, (int) value).commit();
        } else if (value instanceof Float) {
            preferences.edit().putFloat(key, (float) value).commit();
        } else if (value instanceof Long) {
            preferences.edit().putLong(key, (long) value).commit();
        } else if (value instanceof String) {
            preferences.edit().putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (boolean) value).commit();
        } else if (value instanceof Set<?>) {
            preferences.edit().putStringSet(key, (Set<String>) value).commit();
        }
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}

/*
 * Concrete DataResult carrying no extras; it launches the given activity and observes events
 * tagged DataResultImpl.
 */
package com.valneza.rondourphone.databind.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * <p>数据传递参数</p>
 */

public class DataResultImpl extends DataResult {

    public DataResultImpl(AppCompatActivity activity, Class<? extends Activity> clazz) {
        super(activity, clazz);
    }
}

/*
 * Activity base whose CancelAdapt marker interface excludes it from AutoSize screen adaptation,
 * with no other behaviour.
 */
package com.valneza.rondourphone.base.adapt;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 描述:屏幕适配单位
 */
class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {
    public CancelAdaptActivity() {
    }
}

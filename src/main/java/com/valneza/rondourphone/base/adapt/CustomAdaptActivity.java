/*
 * Activity base that makes AutoSize scale layouts against screen height rather than width,
 * treating the screen as 812 dp tall.
 */
package com.valneza.rondourphone.base.adapt;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CustomAdapt;

public class CustomAdaptActivity extends AppCompatActivity implements CustomAdapt {
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 812;
    }
}

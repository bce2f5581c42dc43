/*
 * Carries two ints, time and level, as extras under the same names, and launches
 * LightSettingActivity.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.ui.charging.activity.LightSettingActivity;

public class LightSettingDataResult extends DataResult {

    /**
     * Both start at 0 until set.
     */
    private int time;
    private int level;

    public LightSettingDataResult(AppCompatActivity activity) {
        super(activity, LightSettingActivity.class);
    }

    public LightSettingDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, LightSettingActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        intent.putExtra("time", time);
        // These keys must stay identical to those read in parseIntent.
        intent.putExtra("level", level);
    }

    public int getLevel() {
        return level;
    }

    public int getTime() {
        return time;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Missing extras read as 0, so an absent value and a real 0 look the same after parsing.
        // Both fields are overwritten on every matching event.
        time = intent.getIntExtra("time", 0);
        level = intent.getIntExtra("level", 0);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

/*
 * Carries one SmartClock under the extra key "smartClock" and launches ClockEditActivity. input
 * writes the field, and parseIntent restores it when a matching event arrives.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.ui.charging.activity.ClockEditActivity;

public class SmartClockDataResult extends DataResult {

    private SmartClock smartClock;

    public SmartClockDataResult(AppCompatActivity activity) {
        super(activity, ClockEditActivity.class);
    }

    public SmartClockDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, ClockEditActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        // The key must match the one read in parseIntent. A null smartClock is written as a null
        // extra.
        intent.putExtra("smartClock", smartClock);
    }

    public SmartClock getSmartClock() {
        return smartClock;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The cast requires the stored extra to be a SmartClock. An absent extra resets the field
        // to null.
        smartClock = (SmartClock) intent.getSerializableExtra("smartClock");
    }

    public void setSmartClock(SmartClock smartClock) {
        this.smartClock = smartClock;
    }
}

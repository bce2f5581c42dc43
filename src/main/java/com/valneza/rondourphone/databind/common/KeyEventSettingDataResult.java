/*
 * Carries a list of DataConvert.KeyEventSetting under "keyEventSettingList" and launches
 * GestureSettingActivity. input writes the whole list as one Serializable extra, and parseIntent
 * reads it back.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.ui.headset.activity.gesture.GestureSettingActivity;

import java.io.Serializable;
import java.util.List;

public class KeyEventSettingDataResult extends DataResult {
    private List<DataConvert.KeyEventSetting> keyEventSettingList;

    public KeyEventSettingDataResult(AppCompatActivity activity) {
        super(activity, GestureSettingActivity.class);
    }

    public KeyEventSettingDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, GestureSettingActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        // The cast selects the Serializable overload of putExtra. A list whose class is not
        // Serializable throws ClassCastException here, while null passes through.
        intent.putExtra("keyEventSettingList", (Serializable) keyEventSettingList);
    }

    public List<DataConvert.KeyEventSetting> getKeyEventSettingList() {
        return keyEventSettingList;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The cast is unchecked, so element types are not verified until the elements are used. An
        // absent extra yields null.
        keyEventSettingList = (List<DataConvert.KeyEventSetting>) intent.getSerializableExtra("keyEventSettingList");
    }

    public void setKeyEventSettingList(List<DataConvert.KeyEventSetting> keyEventSettingList) {
        this.keyEventSettingList = keyEventSettingList;
    }
}

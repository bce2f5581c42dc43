/*
 * Carries one EQType under the extra key "eqType" and launches EqModeListActivity. The
 * one-argument constructor makes an observer; the two-argument one lets the caller choose.
 */
package com.valneza.rondourphone.databind.common;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.ui.headset.activity.eq.EqModeListActivity;

public class EqTypeDataResult extends DataResult {

    private EQType eqType;

    public EqTypeDataResult(AppCompatActivity activity) {
        super(activity, EqModeListActivity.class);
    }

    public EqTypeDataResult(AppCompatActivity activity, boolean isPusher) {
        super(activity, EqModeListActivity.class, isPusher);
    }

    @Override
    public void input(Intent intent) {
        super.input(intent);
        if (intent == null) return;
        // The key must match the one read in parseIntent. A null eqType is written as a null
        // extra.
        intent.putExtra("eqType", eqType);
    }

    public EQType getEqType() {
        return eqType;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // An absent extra yields null.
        eqType = (EQType) intent.getSerializableExtra("eqType");
    }

    public void setEqType(EQType eqType) {
        this.eqType = eqType;
    }
}

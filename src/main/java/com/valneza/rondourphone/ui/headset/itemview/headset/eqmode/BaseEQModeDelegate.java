/*
 * Supplies default EQ behaviour for HSEqModeView: NORMAL as the default, empty label text and a
 * send that only logs. It also provides cyclic previous/next stepping that subclasses reuse with
 * their own arrays.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eqmode;

import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;

public class BaseEQModeDelegate extends BaseActionDelegate<HSEqModeView> {
    public BaseEQModeDelegate(HSEqModeView view) {
        super(view);
    }

    public EQType getDefaultEqType() {
        return EQType.NORMAL;
    }

    public EQType switch2Last(EQType oldEqType) {
        return getLast(oldEqType, EQType.values());
    }

    public EQType switch2Next(EQType oldEqType) {
        return getNext(oldEqType, EQType.values());
    }

    /**
     * Wraps from first to last: in [A, B, C], the entry before A is C. A model that is not found
     * counts as index 0, which also gives C. arrays must not be empty.
     */
    public EQType getLast(EQType model, EQType[] arrays) {
        int index = 0;
        for (int i = 0; i < arrays.length; i++) {
            if (model == arrays[i]) {
                index = i;
                break;
            }
        }
        return arrays[index == 0 ? arrays.length - 1 : index - 1];
    }

    /**
     * After C comes A. A model that is not found counts as index 0, which gives arrays[1], or
     * arrays[0] when there is a single entry.
     */
    public EQType getNext(EQType model, EQType[] arrays) {
        int index = 0;
        for (int i = 0; i < arrays.length; i++) {
            if (model == arrays[i]) {
                index = i;
                break;
            }
        }

        return arrays[index == arrays.length - 1 ? 0 : index + 1];
    }

    public String getText(EQType eqType) {
        return "";
    }

    public void sendEqCommand(EQType eqType) {
        logger.d("sendEqCommand", eqType);
    }
}

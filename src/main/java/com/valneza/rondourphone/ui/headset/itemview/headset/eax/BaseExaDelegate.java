/*
 * Provides the default delegate for the Exa-mode item view: it holds the view through
 * BaseActionDelegate, and onExaModeChanged only logs the mode.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eax;

import com.valneza.rondourphone.sdk.cmd.enums.ExaMode;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;

public class BaseExaDelegate extends BaseActionDelegate<HSEaxView> {
    public BaseExaDelegate(HSEaxView view) {
        super(view);
    }

    public void onExaModeChanged(ExaMode exaMode) {
        logger.d("onExaModeChanged", exaMode);
    }
}

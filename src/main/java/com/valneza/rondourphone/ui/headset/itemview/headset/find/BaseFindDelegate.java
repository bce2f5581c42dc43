/*
 * Supplies the find-headset view with a delegate whose find and stopFind do nothing, so a subclass
 * must supply the commands actually sent to the device.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.find;

import com.valneza.rondourphone.sdk.cmd.enums.FindMode;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;

public class BaseFindDelegate extends BaseActionDelegate<HSFindHsView> {

    public BaseFindDelegate(HSFindHsView view) {
        super(view);
    }

    public void find(FindMode mode) {
        
    }

    public void stopFind(FindMode mode) {
        
    }

}

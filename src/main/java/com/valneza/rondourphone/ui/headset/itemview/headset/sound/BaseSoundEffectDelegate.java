/*
 * Base delegate of the sound-effect card; its change hook just passes the chosen effect to the
 * inherited logger, for subclasses to extend.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.sound;

import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;

public class BaseSoundEffectDelegate extends BaseActionDelegate<HSSoundEffectView> {
    public BaseSoundEffectDelegate(HSSoundEffectView mView) {
        super(mView);
    }

    public void onSoundEffectChanged(PanoramicSound sound) {
        logger.d("onSoundEffectChanged", sound);
    }
}

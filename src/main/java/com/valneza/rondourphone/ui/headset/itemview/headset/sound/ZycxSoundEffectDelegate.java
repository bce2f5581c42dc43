/*
 * Adapts the sound-effect card to what the headset reports it supports, and forwards chosen
 * effects to the headset. init and onDataChanged read the function list and hide the card when the
 * sound-effect function is unsupported. Otherwise they show only the supported effect buttons, set
 * up the switch and register panoramicSoundIAction under GET_PANORAMIC_SOUND. That action pushes
 * headset-reported effects into the view without resending them. onSoundEffectChanged builds a
 * panoramic-sound parameter command and sends it through BtManager.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.sound;

import android.view.View;

import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ViewHeadsetSoundEffectBinding;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.PanoramicSoundParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.BtDeviceUtils;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ZycxSoundEffectDelegate extends BaseSoundEffectDelegate {
    public ZycxSoundEffectDelegate(HSSoundEffectView mView) {
        super(mView);
    }

    @Override
    public void init() {
        super.init();
        // When the function is unsupported, the card is hidden and the method returns before
        // registering, so no handler is put in mCacheMap for this command.
        if (ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.SOUND_EFFECT)) {
            List<PanoramicSound> list = shownSounds(ZycxHeadSetDataHandler.INSTANCE.functionList.getPanoramicSounds());
            if (!list.isEmpty()) {
                UiUtil.setVisibility(mView.getBinding().btnEffectCinema, list.contains(PanoramicSound.CINEMA));
                UiUtil.setVisibility(mView.getBinding().btnEffectGame, list.contains(PanoramicSound.GAME));
                UiUtil.setVisibility(mView.getBinding().btnEffectMusic, list.contains(PanoramicSound.MUSIC));
                // Without NORMAL the effect cannot be turned off, so the switch is forced on and
                // hidden; with NORMAL it starts off and is shown.
                if (!list.contains(PanoramicSound.NORMAL)) {
                    mView.getBinding().swSelector.setChecked(true);
                    UiUtil.setVisibility(mView.getBinding().swSelector, false);
                } else {
                    mView.getBinding().swSelector.setChecked(false);
                    UiUtil.setVisibility(mView.getBinding().swSelector, true);
                }
            } else {
                // An empty list leaves button visibility untouched and shows the switch unchecked.
                mView.getBinding().swSelector.setChecked(false);
                UiUtil.setVisibility(mView.getBinding().swSelector, true);
            }
        } else {
            mView.setVisibility(View.GONE);
            return;
        }
        mCacheMap.put(CMD.HeadSet.GET_PANORAMIC_SOUND, panoramicSoundIAction);
    }

    /**
     * The effects the card offers: the headset's list, or all four on a TP100.
     */
    private static List<PanoramicSound> shownSounds(List<PanoramicSound> list) {
        // The TP100 case builds a new list, so the caller's list is not modified here.
        if (BtDeviceUtils.isTp100Special()) {
            list = new ArrayList<>();
            list.add(PanoramicSound.NORMAL);
            list.add(PanoramicSound.MUSIC);
            list.add(PanoramicSound.CINEMA);
            list.add(PanoramicSound.GAME);
        }
        return list;
    }

    @Override
    public void onDataChanged(DataConvert.FunctionList functionList) {
        super.onDataChanged(functionList);
        // Unlike init, this branch also makes the card visible again, so a headset that gains
        // support after being hidden gets its card back; the handler is put again under the same
        // key.
        if (functionList.isSupport(DataConvert.Function.SOUND_EFFECT)) {
            List<PanoramicSound> list = shownSounds(functionList.getPanoramicSounds());
            if (!list.isEmpty()) {
                UiUtil.setVisibility(mView.getBinding().btnEffectMusic, list.contains(PanoramicSound.MUSIC));
                UiUtil.setVisibility(mView.getBinding().btnEffectCinema, list.contains(PanoramicSound.CINEMA));
                UiUtil.setVisibility(mView.getBinding().btnEffectGame, list.contains(PanoramicSound.GAME));
                if (!list.contains(PanoramicSound.NORMAL)) {
                    mView.getBinding().swSelector.setChecked(true);
                    UiUtil.setVisibility(mView.getBinding().swSelector, false);
                } else {
                    mView.getBinding().swSelector.setChecked(false);
                    UiUtil.setVisibility(mView.getBinding().swSelector, true);
                }
            } else {
                mView.getBinding().swSelector.setChecked(false);
                UiUtil.setVisibility(mView.getBinding().swSelector, true);
            }
            mCacheMap.put(CMD.HeadSet.GET_PANORAMIC_SOUND, panoramicSoundIAction);
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    /**
     * Headset-reported effects arrive here and are applied with notified false, so showing them
     * does not send a command back.
     */
    IAction<PanoramicSound> panoramicSoundIAction = new IAction<PanoramicSound>() {
        @Override
        public void handlerMessage(PanoramicSound value) {
            mView.onSoundTypeChanged(value, false);
        }
    };

    @Override
    public void onSoundEffectChanged(PanoramicSound sound) {
        super.onSoundEffectChanged(sound);
        // Wraps the effect in a PanoramicSoundParamSet inside a headset param-set command and
        // sends it through BtManager.
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new PanoramicSoundParamSet(sound)));
    }

}

/*
 * Turns a gesture setting change for one earbud into a KeyEventParamSet command sent over
 * BtManager, only when the connected device is ZYCX.
 */
package com.valneza.rondourphone.ui.headset.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.KeyEvent;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.KeyEventParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;

/**
 * 手势设置Presenter.
 *
 */
public class GestureSettingPresenter extends BasePresenter<IBaseView> {

    /**
     * 初始化.
     */
    @Override
    public void onCreated() {
        super.onCreated();
    }

    /**
     * Key
     * Event Setting Changed callBack.
     *
     * @param keyEvent  KeyEvent触发的事件.
     * @param keySetting v1触达模式下左右耳设置.
     */
    public void onKeyEventSettingChanged(KeyEvent keyEvent, KeyFunction keySetting, boolean isLeft) {
        if (isZycx()) {
            // Each change builds a new setting that holds only the key event and the changed side;
            // the other side's field is left unassigned here.
            DataConvert.KeyEventSetting eventSetting = new DataConvert.KeyEventSetting();
            eventSetting.keyEvent = keyEvent;
            if (isLeft) {
                // 左
                eventSetting.left = keySetting;
            } else {
                // 右
                eventSetting.right = keySetting;
            }
            // Sent at once, so every single change produces its own command; nothing is batched or
            // kept by this presenter.
            BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new KeyEventParamSet(eventSetting)));
        }
    }
}

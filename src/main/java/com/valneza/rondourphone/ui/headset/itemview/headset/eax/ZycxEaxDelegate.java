/*
 * Connects the Exa-mode view to the headset. init and onDataChanged show or hide the item and its
 * buttons from the function list, and they register the exaMode action under GET_EXA_MODE in
 * mCacheMap. Reported modes go through that action to HSEaxView with isCall false. User choices
 * come back to onExaModeChanged here, which sends an ExaParamSet command through BtManager.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eax;

import android.view.View;

import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.ExaMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.ExaParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.List;

public class ZycxEaxDelegate extends BaseExaDelegate {
    public ZycxEaxDelegate(HSEaxView view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        // Without the EXA function the whole item is hidden and GET_EXA_MODE is not put in
        // mCacheMap.
        if (!ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.EXA_MODE)) {
            mView.setVisibility(View.GONE);
            return;
        }
        List<DataConvert.ExaMode> exaModes = ZycxHeadSetDataHandler.INSTANCE.functionList.getExaModes();
        // Each button is shown only if its mode is in the reported list.
        if (!exaModes.isEmpty()) {
            UiUtil.setVisibility(mView.getBinding().btnNoiseDown, exaModes.contains(DataConvert.ExaMode.NOISE_DOWN));
            UiUtil.setVisibility(mView.getBinding().btnNoBlock, exaModes.contains(DataConvert.ExaMode.NO_BLOCK));

            // A list without NORMAL means the mode cannot be turned off, so the switch is forced
            // on and hidden.
            if (!exaModes.contains(DataConvert.ExaMode.NORMAL)) {
                mView.getBinding().swSelector.setChecked(true);
                UiUtil.setVisibility(mView.getBinding().swSelector, false);
            } else {
                mView.getBinding().swSelector.setChecked(false);
                UiUtil.setVisibility(mView.getBinding().swSelector, true);
            }
        } else {
            // With no mode list, the switch stays visible and off.
            mView.getBinding().swSelector.setChecked(false);
            UiUtil.setVisibility(mView.getBinding().swSelector, true);
        }
        mCacheMap.put(CMD.HeadSet.GET_EXA_MODE, exaMode);
    }

    /**
     * Maps a reported mode to the SDK ExaMode, treating any value other than NOISE_DOWN or
     * NO_BLOCK as NORMAL, and displays it with isCall false. The view may still send a replacement
     * if the mode is not listed.
     */
    IAction<DataConvert.ExaMode> exaMode = new IAction<DataConvert.ExaMode>() {
        @Override
        public void handlerMessage(DataConvert.ExaMode data) {
            ExaMode exaMode = ExaMode.NORMAL;
            switch (data) {
                case NOISE_DOWN:
                    exaMode = ExaMode.NOISE_DOWN;
                    break;
                case NO_BLOCK:
                    exaMode = ExaMode.NO_BLOCK;
                    break;
            }
            mView.onExaModeChanged(exaMode, false);
        }
    };

    @Override
    public void onDataChanged(DataConvert.FunctionList data) {
        super.onDataChanged(data);
        UiUtil.setVisibility(mView, data.isSupport(DataConvert.Function.EXA_MODE));
        if (data.isSupport(DataConvert.Function.EXA_MODE)) mCacheMap.put(CMD.HeadSet.GET_EXA_MODE, exaMode);
        // Unlike init, this leaves the switch alone. Button visibility is read from the handler's
        // shared list, not from data.
        List<DataConvert.ExaMode> exaModes = ZycxHeadSetDataHandler.INSTANCE.functionList.getExaModes();
        if (!exaModes.isEmpty())  {
            UiUtil.setVisibility(mView.getBinding().btnNoiseDown, exaModes.contains(DataConvert.ExaMode.NOISE_DOWN));
            UiUtil.setVisibility(mView.getBinding().btnNoBlock, exaModes.contains(DataConvert.ExaMode.NO_BLOCK));
        }
    }

    @Override
    public void onExaModeChanged(ExaMode exaMode) {
        super.onExaModeChanged(exaMode);
        // HSEaxView calls this only when isCall is true.
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new ExaParamSet(exaMode)));
    }
}

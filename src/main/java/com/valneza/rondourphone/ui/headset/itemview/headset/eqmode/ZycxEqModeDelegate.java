/*
 * Drives the EQ item. convertValues holds the SDK EQ types in stepping order, and format narrows
 * them to what the function list supports whenever the user steps. init and onDataChanged register
 * the eqType and functionList actions in mCacheMap. eqType maps reported keys back to a
 * convertValues entry for display, and sendEqCommand turns the chosen type into a preset or custom
 * command sent through BtManager. Only init and onDataChanged set convertValues, so stepping needs
 * one of them to have run first.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eqmode;

import android.view.View;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.EqCustomModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.EqModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ZycxEqModeDelegate extends BaseEQModeDelegate {
    public ZycxEqModeDelegate(HSEqModeView view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        if (!ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.EQ_MODE)) {
            mView.setVisibility(View.GONE);
            return;
        }
        convertValues = EQType.ZycxParser.convert(DataConvert.EQType.values());
        logger.d("初始化:", convertValues);
        mView.setVisibility(View.VISIBLE);
        // Both actions are registered only when EQ is supported; the early return above skips them
        // and also leaves convertValues unset.
        mCacheMap.put(CMD.HeadSet.GET_EQ_TYPE, eqType);
        mCacheMap.put(CMD.HeadSet.FUNCTION_LIST, functionList);
    }

    /**
     * Keeps the entries of convertValues whose key the function list supports, in the same order.
     */
    private EQType[] format() {
        List<EQType> eqTypes = new ArrayList<>();
        logger.d("读取convertValues:", (Object) convertValues);
        for (EQType eqType : convertValues) {
            if (ZycxHeadSetDataHandler.INSTANCE.functionList.isSupportEq(eqType.getKey())) {
                eqTypes.add(eqType);
            }
        }
        // With fewer than two supported entries, the full convertValues is used, since stepping
        // over zero or one entry cannot move. For example, if only ZYCX_DEFAULT is supported,
        // stepping cycles through every type.
        if (eqTypes.size() < 2) return convertValues;
        else return eqTypes.toArray(new EQType[eqTypes.size()]);
    }

    @Override
    public EQType switch2Last(EQType oldEqType) {
        return super.getLast(oldEqType, format());
    }

    /**
     * Its order is the order that previous and next walk.
     */
    private EQType[] convertValues;
    @Override
    public EQType switch2Next(EQType oldEqType) {
        return super.getNext(oldEqType, format());
    }

    /**
     * Picks the convertValues entry with the same key, with the last match winning and NORMAL when
     * none matches, then only updates the display.
     */
    IAction<DataConvert.EQType> eqType = new IAction<DataConvert.EQType>() {
        @Override
        public void handlerMessage(DataConvert.EQType data) {
            EQType eqType = EQType.NORMAL;
            for (EQType convertValue : convertValues) {
                if (data.getKey() == convertValue.getKey()) eqType = convertValue;
            }
            mView.onEqTypeChanged(eqType);
        }
    };
    /**
     * Shows or hides the item when a function list is reported.
     */
    final IAction<DataConvert.FunctionList> functionList = new IAction<DataConvert.FunctionList>() {
        @Override
        public void handlerMessage(DataConvert.FunctionList data) {
            UiUtil.setVisibility(mView, data.isSupport(DataConvert.Function.EQ_MODE));
        }
    };

    @Override
    public void onDataChanged(DataConvert.FunctionList data) {
        super.onDataChanged(data);
        UiUtil.setVisibility(mView, data.isSupport(DataConvert.Function.EQ_MODE));
        if (data.isSupport(DataConvert.Function.EQ_MODE)) {
            mCacheMap.put(CMD.HeadSet.GET_EQ_TYPE, eqType);
            mCacheMap.put(CMD.HeadSet.FUNCTION_LIST, functionList);
        }
        // One device name, matched ignoring case, gets a fixed list of twelve types ending with
        // ZYCX_PERSON; every other device uses the parsed list.
        if ("TP100".equalsIgnoreCase(MyApp.getInstance().getCurrentDevice().getDeviceName())) {
            convertValues = new EQType[]{EQType.ZYCX_DEFAULT, EQType.ZYCX_NOSTALGIA, EQType.ZYCX_JAZZ, EQType.ZYCX_CINEMA, EQType.ZYCX_RHYTHM, EQType.ZYCX_POP
                    , EQType.ZYCX_DANCE, EQType.ZYCX_ROCK, EQType.ZYCX_ELECTRONIC, EQType.ZYCX_BASS, EQType.ZYCX_NICAM, EQType.ZYCX_PERSON};
        } else convertValues = EQType.ZycxParser.convert(DataConvert.EQType.values());
    }

    @Override
    public EQType getDefaultEqType() {
        return EQType.ZYCX_DEFAULT;
    }

    @Override
    public String getText(EQType eqType) {
        return eqType.getRemark();
    }

    @Override
    public void sendEqCommand(EQType eqType) {
        BaseCmd paramSet;
        if (eqType.isCustomEqType()) {
            // A custom type sends the first saved custom entry marked checked, or
            // EqCustomInfo.empty() when none is checked.
            List<EqCustomInfo> eqCustomInfos = new ArrayList<>(SpManager.getEqCustomInfo());
            EqCustomInfo eqCustomInfo = EqCustomInfo.empty();
            for (int i = 0; i < eqCustomInfos.size(); i++) {
                if (eqCustomInfos.get(i).isChecked()) {
                    eqCustomInfo = eqCustomInfos.get(i);
                    break;
                }
            }
            paramSet = ZYCXHeadsetCmdWrapper.paramSet(new EqCustomModeParamSet(eqCustomInfo));
        } else {
            paramSet = ZYCXHeadsetCmdWrapper.paramSet(new EqModeParamSet(eqType));
        }
        BtManager.sendCmd(paramSet);
    }
}

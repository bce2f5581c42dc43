/*
 * Drives the EQ mode list. It refreshes the view for an EQ type reported from elsewhere, and it
 * handles a local selection by clearing the saved custom presets' checked flags and sending the
 * new mode to the headset. Custom presets are read from SpManager on each call rather than cached.
 */
package com.valneza.rondourphone.ui.headset.presenter;

import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.EqModeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.headset.view.IEqModeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * EQ模式列表的逻辑处理类.
 *
 */
public class EqModeListPresenter extends BasePresenter<IEqModeListView> {

    /**
     * 初始化UI等.
     */
    @Override
    public void onCreated() {
        super.onCreated();
    }

    /**
     * EQ被刷新.
     *
     * @param eqType 当前EQ
     */
    public void onEqTypeRefreshed(EQType eqType) {
        getView().refreshAdapter(eqType);
        //查询选中的自定义EQ
        EqCustomInfo info = getCustomEqInfo(eqType);
        // A custom type with no checked saved preset falls back to showing NORMAL; a built-in type
        // is shown as is.
        if (info == null) {
            getView().refreshInfo(eqType.isCustomEqType() ? EQType.NORMAL : eqType);
        } else {
            getView().refreshCustomInfo(info);
        }
    }

    /**
     * Returns the first saved preset marked checked, and only for a custom EQ type; any other
     * type, or no checked preset, gives null.
     */
    private EqCustomInfo getCustomEqInfo(EQType eqType) {
        EqCustomInfo result = null;
        if (eqType.isCustomEqType()) {
            List<EqCustomInfo> eqCustomInfoList = new ArrayList<>();
            eqCustomInfoList.addAll(SpManager.getEqCustomInfo());

            for (EqCustomInfo eqCustomInfo : eqCustomInfoList) {
                if (eqCustomInfo.isChecked()) {
                    result = eqCustomInfo;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * 本地选择EQ类型(设备为ZYCX Head Phone).
     *
     * @param eqType EQ模式.
     */
    public void onLocalEQTypeSelected(EQType eqType) {
        // 刷新本地界面
        getView().refreshAdapter(eqType);
        // 清空自定义EQ的选中状态
        List<EqCustomInfo> eqCustomInfoList = SpManager.getEqCustomInfo();
        for (EqCustomInfo eqCustomInfo : eqCustomInfoList) {
            eqCustomInfo.setChecked(false);
        }
        // Writes the cleared flags back, so a later onEqTypeRefreshed with a custom type finds no
        // checked preset and shows NORMAL.
        SpManager.setEqCustomInfo(eqCustomInfoList);
        // 刷新UI
        getView().refreshInfo(eqType);
        // 下发信息到设备
        BtManager.sendCmd(ZYCXHeadsetCmdWrapper.paramSet(new EqModeParamSet(eqType)));
    }
}

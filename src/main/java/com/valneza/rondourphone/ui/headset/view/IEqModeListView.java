package com.valneza.rondourphone.ui.headset.view;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.base.view.IBaseView;
import com.valneza.rondourphone.bean.EqCustomInfo;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;

/**
 * EQModeList.
 */
public interface IEqModeListView extends IBaseView {

    /**
     * 刷新可用的自定义模式.
     *
     * @param eqType 当前EQ模式.
     */
    void refreshAdapter(@NonNull EQType eqType);

    /**
     * 刷新自定义模式下的信息.
     *
     * @param info 当前自定义模式信息.
     */
    void refreshCustomInfo(@NonNull EqCustomInfo info);

    /**
     * 刷新信息.
     *
     * @param eqType 当前EQ类型.
     */
    void refreshInfo(@NonNull EQType eqType);


    /**
     * Default EQ type supplied by the view. The presenter's own fallback, when no custom entry is
     * checked, is NORMAL rather than this value.
     */
    EQType getDefaultEqType();
}

/*
 * Charging tab page that shows or hides its dial, light and weather cards according to the
 * function list reported by the connected device, and passes the same list on to the action card.
 * It handles two list types through overloaded updateByFunctionList methods. For the G9 list it
 * also waits 700 and then, if the device supports forwarding the headset protocol, sends the
 * headset function-list command and asks MainActivity to add the headset fragment.
 * onFunctionListChanged2 adds that fragment straight away.
 */
package com.valneza.rondourphone.ui.charging.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.builder.BindSetting;
import com.valneza.rondourphone.base.fragment.TabFragment;
import com.valneza.rondourphone.databinding.FragmentChargingBinding;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.charging.presenter.ChargingPresenter;
import com.valneza.rondourphone.ui.charging.view.ChargingView;
import com.valneza.rondourphone.ui.main.activity.MainActivity;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.FunctionList;

public class ChargingFragment extends TabFragment<ChargingPresenter, FragmentChargingBinding> implements ChargingView {

    @Override
    public TabType getTabType() {
        return TabType.Charging;
    }

    @Override
    @NonNull
    public BindSetting getViewBindInfo() {
        return createBindInfo(R.layout.fragment_charging);
    }

    @Override
    public FragmentChargingBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {

        // Inflated without attaching to the parent, because the base fragment adds the view
        // itself.
        return FragmentChargingBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onFunctionListChanged(DataConvert.FunctionList f1) {
        // Overload resolution on the argument's static type sends each list type to its matching
        // updateByFunctionList.
        updateByFunctionList(f1);

    }

    @Override
    public void onFunctionListChanged(FunctionList f1) {
        updateByFunctionList(f1);
    }

    @Override
    public void onFunctionListChanged2(com.valneza.rondourphone.manager.handler.g9.headset.DataConvert.FunctionList f1) {

        // getActivity can be null once the fragment is detached, so the headset fragment is added
        // only while a host exists; the cast requires the host to be MainActivity.
        MainActivity mA = ((MainActivity) getActivity());

        if (null != mA) {
            logger.d("updateByFunctionList222222");
            mA.addHeadSetFragment();
        }
    }

    /*********************************************************************************
     * Function
     *********************************************************************************/

    public void unBind() {
        // Scrolls back to the top before the dial card unbinds.
        getBinding().nestedScrollView.smoothScrollTo(0, 0);
        getBinding().chargeDial.unBind();
    }

    public void updateByFunctionList(@NonNull com.valneza.rondourphone.manager.handler.g9.cang.DataConvert.FunctionList info) {

        UiUtil.setVisibility(getBinding().chargeDial, info.isSupport(DataConvert.Function.ONLINE_DIAL));
        // The light card is always hidden for this list type, unlike the other overload, which
        // follows the backlight flag.
        UiUtil.setVisibility(getBinding().chargeLight, false);
        UiUtil.setVisibility(getBinding().chargeWeather, info.isSupport(DataConvert.Function.WEATHER));
        getBinding().chargeAction.updateFunction(info);

        logger.d("G9 FunctionSuccess");
        // The activity is read again inside the delayed callback, because the fragment may have
        // been detached during the wait.
        RxUtil.delayStart(700, l -> {
        }, () -> {
            MainActivity mA = ((MainActivity) getActivity());
            // The command is sent only when both checks pass, and it is sent before the headset
            // fragment is added.
            if (null != mA && info.isSupport(DataConvert.Function.SUPPORT_FORWARD_HEADSET_PROTOCOL)) {
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getFunctionList());
                mA.addHeadSetFragment();
            }
        });
    }

    public void updateByFunctionList(@NonNull FunctionList info) {
        logger.d("k1 FunctionSuccess");
        // Each card follows its own support flag.
        UiUtil.setVisibility(getBinding().chargeDial, info.isSupportOnlineWatch());
        UiUtil.setVisibility(getBinding().chargeLight, info.isSupportBacklightControl());
        UiUtil.setVisibility(getBinding().chargeWeather, info.isSupportWeather());
        getBinding().chargeAction.updateFunction(info);
    }
}

/*
 * Drives the factory-reset entry of the headset action list. On init it shows the entry only if
 * the current function list supports FACTORY and wires a click that asks for confirmation; on
 * confirm it sends the factory device-control command. Later function-list updates arrive through
 * onDataChanged and re-evaluate the same visibility.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.action;

import android.app.Dialog;
import android.view.View;

import com.valneza.rondourphone.databinding.ViewHeadsetActionListBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.SettingDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;
import com.valneza.rondourphone.util.ui.UiUtil;

public class ZycxActionDelegate extends BaseActionDelegate<HsActionListView> {
    public ZycxActionDelegate(HsActionListView hsActionListView) {
        super(hsActionListView);
    }

    @Override
    public void init() {
        super.init();
        // Reads the handler's current function list once; later changes come through the callback
        // registered by super.init.
        UiUtil.setVisibility(mView.getBinding().msgFactory, ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.FACTORY));
        mView.getBinding().msgFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.common().showFactoryDialog(mView.getContext(), new CommonDialog.SimpleCallBack() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        super.onConfirm(dialog);
                        // The command is sent only when the connected device is a Zycx headset;
                        // otherwise confirming has no further effect here.
                        if (BtManager.getInstance().isZycx()) {
                            BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(new SettingDeviceControl(SettingDeviceControl.SettingDeviceControlEnum.FACTORY)));
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onDataChanged(DataConvert.FunctionList functionList) {
        super.onDataChanged(functionList);
        // Keeps the entry in step with each new function list, hiding it when FACTORY drops out.
        UiUtil.setVisibility(mView.getBinding().msgFactory,functionList.isSupport(DataConvert.Function.FACTORY));

    }
}

/*
 * Decides whether the gesture settings view is shown and fills its list when the device reports
 * key settings. getKeySetting is put into mCacheMap under GET_KEY_SETTING only when
 * CUSTOM_KEY_EVENT is supported. init checks the handler's function list, while onDataChanged
 * checks the list passed to it. Incoming settings are adjusted for the TP100 device name and then
 * filtered by the handler's function list before being set on the view's adapter.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.gesture;

import android.view.View;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZycxGestureModeDelegate extends BaseActionDelegate<HSGestureModeView> {

    /**
     * Built in the constructor because it refers to mView, which is set by the base constructor.
     */
    final IAction<List<DataConvert.KeyEventSetting>> getKeySetting;

    /**
     * The only key functions kept for a device named TP100; any other function on either side is
     * shown as None.
     */
    public final static KeyFunction[] TP100={
            KeyFunction.None,KeyFunction.PLAY_PAUSE,KeyFunction.PREVIOUS,KeyFunction.NEXT,
            KeyFunction.VOLUME_UP,KeyFunction.VOLUME_DOWN,KeyFunction.ACCEPT_CALL,KeyFunction.REJECT_CALL,
            KeyFunction.HANG_OUT_CALL,KeyFunction.VOICE_HELPER
    };

    public ZycxGestureModeDelegate(HSGestureModeView view) {
        super(view);
        getKeySetting=new IAction<List<DataConvert.KeyEventSetting>>() {
            @Override
            public void handlerMessage(List<DataConvert.KeyEventSetting> keyEventSettings) {
                logger.d("收到按键设置事件！");
                DataConvert.FunctionList functionList=ZycxHeadSetDataHandler.INSTANCE.functionList;
                // The name check ignores case, and it changes the incoming setting objects in
                // place instead of copying them.
                if ("TP100".equalsIgnoreCase(MyApp.getInstance().getCurrentDevice().getDeviceName())){
                    List<KeyFunction> keyFunctions = Arrays.asList(TP100);
                    for (DataConvert.KeyEventSetting keyEventSetting : keyEventSettings) {
                        if (!keyFunctions.contains(keyEventSetting.left)) keyEventSetting.left = KeyFunction.None;
                        if (!keyFunctions.contains(keyEventSetting.right)) keyEventSetting.right = KeyFunction.None;

                    }
                }

                // If the device listed no key functions or no supported key events, everything is
                // shown. Otherwise only settings whose keyEvent is supported are kept. For
                // example, with supported events {A, B} and settings for A, B and C, the list
                // shows A and B.
                if (functionList.getKeyFunctions().isEmpty() || functionList.getSupportKeyEvent().isEmpty()){
                    mView.mAdapter.setNewInstance(keyEventSettings);
                }else {
                    List<DataConvert.KeyEventSetting> settingList = new ArrayList<>();
                    for (DataConvert.KeyEventSetting keyEventSetting : keyEventSettings) {
                        if (functionList.getSupportKeyEvent().contains(keyEventSetting.keyEvent)){
                            settingList.add(keyEventSetting);
                        }
                    }
                    mView.mAdapter.setNewInstance(settingList);
                }
            }
        };
    }
    

    @Override
    public void init() {
        super.init();
        // When custom key events are unsupported, the view is hidden and the action is never put
        // into mCacheMap, so key-setting messages are not handled.
        if (!ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.CUSTOM_KEY_EVENT)){
            logger.d("init.... gone");
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        logger.d("put map");
        mCacheMap.put(CMD.HeadSet.GET_KEY_SETTING,getKeySetting);
        
    }

    @Override
    public void onDataChanged(DataConvert.FunctionList rawDataList) {
        super.onDataChanged(rawDataList);
        // Unlike init, this checks the list passed in.
        UiUtil.setVisibility(mView,rawDataList.isSupport(DataConvert.Function.CUSTOM_KEY_EVENT));
        if (rawDataList.isSupport(DataConvert.Function.CUSTOM_KEY_EVENT)) mCacheMap.put(CMD.HeadSet.GET_KEY_SETTING,getKeySetting);
    }
}

/*
 * Sends find-headset commands for the ZYCX headset family over BtManager and keeps the view's
 * ringing animation in step with the device. find and stopFind build one FindHeadsetDeviceControl
 * per side. The first argument is true for the left bud. The second argument is true to ring and
 * false to stop. The view animation is updated right after sending. Three actions stored in
 * mCacheMap under command ids react to connection-state changes and to per-side status uploads.
 * They are registered only when the handler's function list supports FIND_DEVICE.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.find;

import android.view.View;

import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.FindMode;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.FindHeadsetDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.ui.UiUtil;

public class ZycxFindDelegate extends BaseFindDelegate {
    public ZycxFindDelegate(HSFindHsView view) {
        super(view);
    }


    /**
     * BOTH sends two separate commands, left first and then right, since each control targets one
     * side.
     */
    @Override
    public void find(FindMode mode) {
        super.find(mode);
        FindHeadsetDeviceControl findHeadsetDeviceControl;
        switch (mode){
            case BOTH:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(true,true);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(false,true);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
            case LEFT:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(true,true);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
            case RIGHT:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(false,true);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
        }

        // The animation starts as soon as the commands are sent, without waiting for the device to
        // confirm; a later upload through leftUploadStatus or rightUploadStatus can correct it.
        mView.startAnimation(mode,true);
    }

    /**
     * On Success, stop commands are resent if the switch is off. On Failed, the view is reset. Any
     * other state is ignored.
     */
    final IAction<ConnectDelegate.State> connectionStateIAction=new IAction<ConnectDelegate.State>() {
        @Override
        public void handlerMessage(ConnectDelegate.State state) {
            if (state == ConnectDelegate.State.Success){
                mView.resumeFindState();
            }else if (state == ConnectDelegate.State.Failed){
                mView.showDisconnectState();
            }
        }
    };

    /**
     * Status reported by the device for the left bud; it sets both the animation and LRing in the
     * view.
     */
    final IAction<Boolean> leftUploadStatus = new IAction<Boolean>() {
        @Override
        public void handlerMessage(Boolean ring) {
            mView.startAnimation(FindMode.LEFT,ring);
        }
    };

    final IAction<Boolean> rightUploadStatus = new IAction<Boolean>() {
        @Override
        public void handlerMessage(Boolean ring) {
            mView.startAnimation(FindMode.RIGHT,ring);
        }
    };

    /**
     * Mirrors find with the second argument false, so BOTH again sends the left command and then
     * the right one.
     */
    @Override
    public void stopFind(FindMode mode) {
        super.stopFind(mode);
        FindHeadsetDeviceControl findHeadsetDeviceControl;
        switch (mode){
            case BOTH:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(true,false);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(false,false);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
            case LEFT:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(true,false);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
            case RIGHT:
                findHeadsetDeviceControl = new FindHeadsetDeviceControl(false,false);
                BtManager.sendCmd(ZYCXHeadsetCmdWrapper.deviceControl(findHeadsetDeviceControl));
                break;
        }

        mView.startAnimation(mode,false);
    }

    /**
     * If FIND_DEVICE is unsupported, the view is hidden and the method returns before any action
     * is put into mCacheMap, so this delegate handles none of the three commands.
     */
    @Override
    public void init() {
        super.init();
        if (!ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.FIND_DEVICE)){
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        mCacheMap.put(CMD.Common.CONNECTION_STATE,connectionStateIAction);
        mCacheMap.put(CMD.HeadSet.LEFT_FIND_DEVICE,leftUploadStatus);
        mCacheMap.put(CMD.HeadSet.RIGHT_FIND_DEVICE,rightUploadStatus);
    }

    /**
     * Runs when the function list changes, so support that appears after init still shows the view
     * and registers the three actions.
     */
    @Override
    public void onDataChanged(DataConvert.FunctionList rawDataList) {
        super.onDataChanged(rawDataList);
        // Visibility and the actions follow the handler's function list, not rawDataList.
        UiUtil.setVisibility(mView,ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.FIND_DEVICE));
        if (ZycxHeadSetDataHandler.INSTANCE.functionList.isSupport(DataConvert.Function.FIND_DEVICE)){
            mCacheMap.put(CMD.Common.CONNECTION_STATE,connectionStateIAction);
            mCacheMap.put(CMD.HeadSet.LEFT_FIND_DEVICE,leftUploadStatus);
            mCacheMap.put(CMD.HeadSet.RIGHT_FIND_DEVICE,rightUploadStatus);
        }
    }
}

/*
 * Connects headset events to HSInfoView: init stores one handler per command id in mCacheMap and
 * immediately sends the first queries. Battery readings are capped at 100 and passed to the view,
 * and device info fills the left firmware label. Connect, refresh and connection-state events
 * either re-query the headset or clear the view. requestParamsInfo decides which parameters to ask
 * for by reading the shared function list held by ZycxHeadSetDataHandler at call time.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.info;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.headset.ZYCXHeadsetCmdWrapper;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;
import com.valneza.rondourphone.ui.headset.itemview.action.IAction;
import com.valneza.rondourphone.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ZycxInfoDelegate extends BaseActionDelegate<HSInfoView> {

		final IAction<DataConvert.Battery> battery = battery -> {
			DataConvert.BatteryInfo lbi = new DataConvert.BatteryInfo();
			// Capping keeps each level at most 100, so a reported 120 becomes 100, while values
			// below 100 pass through unchanged.
			lbi.battery = Math.min(battery.leftBattery,100);
			DataConvert.BatteryInfo rbi = new DataConvert.BatteryInfo();
			rbi.battery = Math.min(battery.rightBattery,100);
			mView.onBatteryInfoChanged(lbi,rbi);
		};

		final IAction<DataConvert.DeviceInfo> firmWareInfo = deviceInfo -> {
			UiUtil.setVisibility(mView.getBinding().tvFirmwareL, true);
			UiUtil.setLeftCompoundDrawables(mView.getBinding().tvFirmwareL, mView.getContext().getDrawable(R.mipmap.hczl_icon_headset_l_r_firmware_no_update));
			mView.getBinding().tvFirmwareL.setText(deviceInfo.softwareVersion);
		};
		
		final IAction<Boolean> headSetConnection = isConnect -> {
			// A reconnect re-queries everything, including device info, and a disconnect resets
			// both battery readings to -1.
			if (isConnect) {
				requestParamsInfo();
			} else {
				mView.showDisconnectInfo();
			}
		};

		final IAction<ConnectDelegate.State> connectionStateIAction =new IAction<ConnectDelegate.State>(){

			@Override
			public void handlerMessage(ConnectDelegate.State o) {
				// Only Failed clears the view, and every other state is ignored here.
				if(o == ConnectDelegate.State.Failed){
					mView.showDisconnectInfo();
				}
			}
		};

		final IAction<Boolean> refreshState = refresh -> {
			// Refresh skips the device info request, so the firmware label is not updated by it.
			requestParamsInfo(false);
		};

		public ZycxInfoDelegate(HSInfoView hsInfoView) {
			super(hsInfoView);
		}

		@Override
		public void init() {
			super.init();
			mCacheMap.put(CMD.HeadSet.HEADSET_BATTERY_COUPLE, battery);
			mCacheMap.put(CMD.HeadSet.GET_DEVICE_INFO, firmWareInfo);
			mCacheMap.put(CMD.PROTOCOL_2.HEADSET_CONNECT_STATUS, headSetConnection);
			mCacheMap.put(CMD.Common.REFRESH_STATE, refreshState);
			mCacheMap.put(CMD.Common.CONNECTION_STATE,connectionStateIAction);
			// The first query asks for device info as well as the parameters.
			requestParamsInfo(true);
		}

		@Override
		public void onDataChanged(DataConvert.FunctionList list){
			super.onDataChanged(list);
			// A new function list can change which parameters are supported, so the query is
			// rebuilt and resent with device info.
			requestParamsInfo();
		}

		public void requestParamsInfo() {
				requestParamsInfo(true);
		}

		public void requestParamsInfo(boolean refreshDeviceInfo) {
				if(refreshDeviceInfo){
					BtManager.sendCmd(ZYCXHeadsetCmdWrapper.getDeviceInfo());
				}
				List<ZYCXHeadsetCmdWrapper.QueryParam> paramList = new ArrayList<>();
				// Battery is always queried, and each optional parameter is added only when its
				// function is supported. For example, support for just EQ_MODE and SIGN_MODE gives
				// HEADSET_BATTERY_COUPLE, EQ_TYPE and SIGN_MODE, in that order. The whole list
				// goes out in a single queryParam command.
				paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.HEADSET_BATTERY_COUPLE);
				DataConvert.FunctionList functionList = ZycxHeadSetDataHandler.INSTANCE.functionList;
				if(functionList.isSupport(DataConvert.Function.SOUND_EFFECT)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.PANORAMIC_SOUND);
				}
				if(functionList.isSupport(DataConvert.Function.EXA_MODE)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.EXA_MODE);
				}
				if(functionList.isSupport(DataConvert.Function.EQ_MODE)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.EQ_TYPE);
				}
				if(functionList.isSupport(DataConvert.Function.CUSTOM_KEY_EVENT)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.CUSTOM_KEY_EVENT);
				}
				if(functionList.isSupport(DataConvert.Function.SOUND_MODE)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.SPATIAL_SOUND_MODE);
				}
				if(functionList.isSupport(DataConvert.Function.SIGN_MODE)){
					paramList.add(ZYCXHeadsetCmdWrapper.QueryParam.SIGN_MODE);
				}
				BtManager.sendCmd(ZYCXHeadsetCmdWrapper.queryParam(paramList));
				// Sign mode or sound mode support triggers one extra status query for the
				// Bluetooth connect state, sent after the parameter query.
				if(functionList.isSupport(DataConvert.Function.SIGN_MODE)||functionList.isSupport(DataConvert.Function.SOUND_MODE)){
					BtManager.sendCmd(ZYCXHeadsetCmdWrapper.queryStatus(ZYCXHeadsetCmdWrapper.QueryStatus.BT_CONNECT_STATE));
				}
		}

}

/*
 * Drives a list of device setting rows: it shows or hides each row according to the function list
 * the connected device reports, opens setting screens or sends commands when rows are tapped, and
 * keeps three switches (call alerts, SMS alerts, time format) in step with runtime permissions,
 * stored preferences and the device. Every outgoing command is built with one of two command
 * families, chosen through isZywl() and isZycx() from the base class, and sent with
 * BtManager.sendCmd. The time-format switch is refreshed by querying the device whenever its row
 * is visible and either the link changes or a function list arrives. The device's reply comes back
 * as a live-data event that sets the switch.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ViewChargingActionListBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.HintDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.notification.CheckNotification;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.FindChargeDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.devicecontrol.SettingDeviceControl;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.NotificationParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.TimeSyParamSet;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.activity.ClockActivity;
import com.valneza.rondourphone.ui.charging.activity.DndModeActivity;
import com.valneza.rondourphone.ui.charging.activity.DrinkWaterRemindActivity;
import com.valneza.rondourphone.ui.charging.activity.LanguageActivity;
import com.valneza.rondourphone.ui.charging.activity.LocalAddressBookActivity;
import com.valneza.rondourphone.ui.charging.activity.LocalMusicSettingActivity;
import com.valneza.rondourphone.ui.charging.activity.LongSitRemindActivity;
import com.valneza.rondourphone.ui.charging.activity.NotificationPushActivity;
import com.valneza.rondourphone.ui.charging.activity.PictureControlActivity;
import com.valneza.rondourphone.ui.charging.activity.SosContactActivity;
import com.valneza.rondourphone.ui.charging.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.valneza.rondourphone.util.permission.XxPermissionsUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.FunctionList;
import com.tools.base.bean.constans.TimeSyEnum;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.DeviceReminderCmdWrapper;
import com.tools.base.wrapper.DeviceSetCmdWrapper;
import com.tools.base.wrapper.SystemControlWrapper;

/**
 * Hosts the bound layout through BaseActionView and acts as the single click listener for every
 * tappable row, telling rows apart by view id in onClick.
 */
public class ChargingActionView extends BaseActionView<ViewChargingActionListBinding> implements View.OnClickListener {

    public ChargingActionView(Context context) {
        super(context);
    }

    public ChargingActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attachToParent set to true, so the layout's views become children of this view
     * and the returned binding is the one getBinding() hands back elsewhere.
     */
    @Override
    public ViewChargingActionListBinding getViewBinding(LayoutInflater inflate) {
        return ViewChargingActionListBinding.inflate(inflate, this, true);
    }

    /**
     * Handles three kinds of events in order. The two connection events return early, so a
     * time-format reply is only examined when the event is neither of them. Any other descriptor
     * has no effect here beyond the base class handling.
     */
    @Override
    public void handleLiveDataEvent(BaseLiveDataEvent event) {
        super.handleLiveDataEvent(event);

        ICmdDesc desc = event.getDesc();
        // Queries the device's time format only when the new state is Success and the time-format
        // row is visible, meaning a function list has reported support. Any other state sends
        // nothing.
        if (desc == CMD.Common.CONNECTION_STATE) {
            ConnectDelegate.State value = (ConnectDelegate.State) event.getValue();
            if (value == ConnectDelegate.State.Success && getBinding().msgItemTimeSy.getVisibility() == View.VISIBLE) {
                // Any device for which isZywl() is false gets the ZycxCmdWrapper query here,
                // whereas the call switch in initView checks isZycx() explicitly.
                if(isZywl()){
                    BtManager.sendCmd(DeviceSetCmdWrapper.readTimeSy());
                }else {
                    BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.TIME_SY));
                }
            }
            return;
        }

        // Unlike CONNECTION_STATE, this event has no state check, so the query is sent on every
        // change as long as the time-format row is visible.
        if(desc ==CMD.Common.DEVICE_CONNECTED_CHANGED){
            if(getBinding().msgItemTimeSy.getVisibility() == View.VISIBLE){
                if(isZywl()){
                    BtManager.sendCmd(DeviceSetCmdWrapper.readTimeSy());
                }else {
                    BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.TIME_SY));
                }
            }
            return;
        }

        // Both protocol families report the format as a TimeSyEnum. TIME_SY_24 turns the switch
        // on, and any other value, null included, turns it off.
        if (desc == CMD.PROTOCOL_1.GET_TIME_SY || desc== CMD.PROTOCOL_2.TIME_SY) {
            TimeSyEnum timeSyEnum = (TimeSyEnum) event.getValue();
            getBinding().msgItemTimeSy.setSwSelector(timeSyEnum == TimeSyEnum.TIME_SY_24);
        }


    }

    /**
     * Registers this view as click listener for the rows handled in onClick, while the call, SMS
     * and time-format switches also get checked-change listeners in initView. msgPhysiological has
     * no case in onClick, so a tap on it reaches the default branch and does nothing.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().msgItemAppNotification.setOnClickListener(this);
        getBinding().msgItemClock.setOnClickListener(this);
        getBinding().msgItemMusic.setOnClickListener(this);
        getBinding().msgItemSos.setOnClickListener(this);
        getBinding().msgItemContact.setOnClickListener(this);
        getBinding().msgItemLanguage.setOnClickListener(this);
        getBinding().msgItemDrinkWater.setOnClickListener(this);
        getBinding().msgItemTimeSy.setOnClickListener(this);
        getBinding().msgCameraControl.setOnClickListener(this);
        getBinding().msgItemFindDevice.setOnClickListener(this);
        getBinding().msgLongSit.setOnClickListener(this);
        getBinding().msgDndMode.setOnClickListener(this);
        getBinding().msgPhysiological.setOnClickListener(this);
        getBinding().msgItemFactory.setOnClickListener(this);

    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // A switch starts on only when the permissions are held and the stored preference is true.
        // If a permission was revoked in system settings, the switch reads off even while the
        // preference is still true.
        getBinding().msgItemCall.setSwSelector(!XxPermissionsUtil.lacksPermissions(getContext(), BasePermissions.Group.CALLPHONES) && SpManager.getPhoneEnable());
        getBinding().msgItemSms.setSwSelector(!XxPermissionsUtil.lacksPermissions(getContext(), "android.permission.READ_SMS", "android.permission.RECEIVE_SMS") && SpManager.getSmsEnable());
        // Turning the switch on stores nothing yet, because the preference becomes true only after
        // handlerCallPermission reports all permissions granted. Turning it off stores false and
        // tells the device at once.
        getBinding().msgItemCall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                handlerCallPermission();
            } else {
                SpManager.setPhoneEnable(false);
                if (isZywl()) {
                    BtManager.sendCmd(DeviceReminderCmdWrapper.writeReminderEnable(false));
                } else if (isZycx()) {
                    // This eight-element array differs from the one sent on grant in
                    // handlerCallPermission only in its first element (-2 instead of -1). The same
                    // array is sent when the permission request fails.
                    BtManager.sendCmd(ZycxCmdWrapper.paramSet(new NotificationParamSet(new byte[]{-2, -1, -1, -1, -1, -1, -1, -1})));
                }
            }
        });
        // The SMS switch only updates the stored preference, and no device command is sent in
        // either state.
        getBinding().msgItemSms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                handlerSmsPermission();
            } else {
                SpManager.setSmsEnable(false);
            }
        });
        // Labels the time-format row with the entry at index 1 of arr_sy_time, so that array must
        // hold at least two entries or this line throws ArrayIndexOutOfBoundsException.
        getBinding().msgItemTimeSy.setItemText(getArrayTimeSy()[1]);
        // Checked means 24-hour and unchecked means 12-hour. The enum is sent in the form each
        // command family expects: its raw value for DeviceSetCmdWrapper, or wrapped in
        // TimeSyParamSet otherwise. No connection check is made before sending.
        getBinding().msgItemTimeSy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TimeSyEnum timeSyEnum = isChecked ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12;
            if (isZywl()) {
                BtManager.sendCmd(DeviceSetCmdWrapper.writeTimeSy(timeSyEnum.getValue()));
            } else {
                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new TimeSyParamSet(timeSyEnum)));
            }
        });
    }

    /**
     * Each case either acts directly (find device, factory reset, notification hint) and leaves
     * activity null, or picks a screen class that is opened once after the switch. Cases that need
     * the device return early with a disconnect toast, so nothing happens when BtManager reports
     * no connection.
     */
    @Override
    public void onClick(View v) {
        Class activity = null;
        switch (v.getId()) {
            // Sends a find command and then shows the vibrating toast. The toast appears after
            // whichever branch runs, including when neither isZycx() nor isZywl() holds and
            // nothing is sent.
            case R.id.msg_item_find_device:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                if (isZycx()) {
                    BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new FindChargeDeviceControl(Boolean.TRUE)));
                } else  if (isZywl()) {
                    BtManager.sendCmd(DeviceSetCmdWrapper.buildFindDeviceCmd());
                }
                ToastUtil.show(getContext(), R.string.public_tip_deviceVibrating);
                break;
            case R.id.msg_item_clock:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = ClockActivity.class;
                break;
            // This row checks the notification listener service instead of the Bluetooth link, so
            // the notification screen can open while the device is disconnected.
            case R.id.msg_item_app_notification:
                if (!CheckNotification.isNotificationListenerServiceEnabled(getContext())) {
                    // When the listener is not enabled, a hint dialog is shown, and on confirm the
                    // listener is re-enabled and the system setting opened. The method returns
                    // here, so no screen opens on the same tap.
                    DialogUtil.hint().show(getContext(), getContext().getString(R.string.public_jump_hint), getContext().getString(R.string.public_notification_permission_hint), new HintDialog.CallBack() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            CheckNotification.reEnabledNotification(getContext());
                            // The cast requires this view to be hosted in an Activity context, and
                            // any other Context throws ClassCastException here.
                            CheckNotification.openSetting((Activity) getContext());
                        }
                    });
                    return;
                } else {
                    activity = NotificationPushActivity.class;
                }
                break;
            case R.id.msg_item_music:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = LocalMusicSettingActivity.class;
                break;
            case R.id.msg_item_sos:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = SosContactActivity.class;
                break;
            case R.id.msg_item_language:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = LanguageActivity.class;
                break;
            case R.id.msg_item_contact:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = LocalAddressBookActivity.class;
                break;
            case R.id.msg_camera_control:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = PictureControlActivity.class;
                break;
            case R.id.msg_item_drink_water:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = DrinkWaterRemindActivity.class;
                break;
            case R.id.msg_long_sit:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = LongSitRemindActivity.class;
                break;
            case R.id.msg_dnd_mode:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                activity = DndModeActivity.class;
                break;
            // A factory reset is sent only after the user confirms the dialog, and cancelling
            // sends nothing. As with the time-format switch, any device for which isZywl() is
            // false gets the SettingDeviceControl FACTORY command.
            case R.id.msg_item_factory:
                if (!BtManager.getInstance().isConnected()) {
                    ToastUtil.show(getContext(), R.string.public_tip_deviceDisconnect);
                    return;
                }
                DialogUtil.common().showFactoryDialog(getContext(), new CommonDialog.SimpleCallBack() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Runs the SimpleCallBack confirm handling first, then sends the reset
                        // command.
                        super.onConfirm(dialog);
                        if (isZywl()) {
                            BtManager.sendCmd(SystemControlWrapper.createFactoryResetCommand());
                        } else {
                            BtManager.sendCmd(ZycxCmdWrapper.deviceControl(new SettingDeviceControl(SettingDeviceControl.SettingDeviceControlEnum.FACTORY)));
                        }
                    }
                });
                break;
            default:
                break;
        }

        // Only the screen-picking cases set activity, so find device, factory reset and unmatched
        // ids finish here without navigation.
        if (activity != null) {
            toActivity(activity);
        }
    }
    /**
     * Reads the time-format labels from resources on each call, and initView uses only index 1.
     */
    private String[] getArrayTimeSy() {
        return getResources().getStringArray(R.array.arr_sy_time);
    }

    /**
     * Requests the call permission group through the base class's checker and applies the outcome
     * to the preference, the switch and the device. On grant it stores true and enables reminders
     * on the device. On failure it turns the switch back off, disables reminders and stores false,
     * so preference and switch agree after either outcome.
     */
    private void handlerCallPermission() {
        autoChecker().permission(BasePermissions.Group.CALLPHONES).request(new DefaultPermissionCallBack() {
            @Override
            public void onPermissionAllGranted() {
                super.onPermissionAllGranted();
                SpManager.setPhoneEnable(true);
                if (isZywl()) {
                    BtManager.sendCmd(DeviceReminderCmdWrapper.writeReminderEnable(true));
                } else if (isZycx()) {
                    BtManager.sendCmd(ZycxCmdWrapper.paramSet(new NotificationParamSet(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1})));
                }
            }

            @Override
            public void onPermissionFailed() {
                // Puts back the switch the user just turned on, since the permission was not
                // granted.
                getBinding().msgItemCall.setSwSelector(false);
                if (isZywl()) {
                    BtManager.sendCmd(DeviceReminderCmdWrapper.writeReminderEnable(false));
                } else if (isZycx()) {
                    BtManager.sendCmd(ZycxCmdWrapper.paramSet(new NotificationParamSet(new byte[]{-2, -1, -1, -1, -1, -1, -1, -1})));
                }
                SpManager.setPhoneEnable(false);
            }
        });
    }

    /**
     * Follows the same pattern as handlerCallPermission for READ_SMS and RECEIVE_SMS, but the
     * outcome is kept only in the stored preference and the switch, and the device is not told.
     */
    private void handlerSmsPermission() {
        autoChecker().permission("android.permission.READ_SMS", "android.permission.RECEIVE_SMS").request(new DefaultPermissionCallBack() {
            @Override
            public void onPermissionAllGranted() {
                super.onPermissionAllGranted();
                SpManager.setSmsEnable(true);
            }

            @Override
            public void onPermissionFailed() {
                getBinding().msgItemSms.setSwSelector(false);
                SpManager.setSmsEnable(false);
            }
        });
    }

    /**
     * Sets up the rows for capabilities delivered as a DataConvert.FunctionList. The call, SMS and
     * app-notification rows share one condition and show whenever the message list is non-empty.
     * Every other row maps to one Function flag, and msgItemLostRemind and msgPhysiological are
     * always hidden. If the time-format row ends up visible, the format is queried with
     * ZycxCmdWrapper, without the isZywl() check used elsewhere.
     */
    public void updateFunction(DataConvert.FunctionList functionList) {
        boolean isSupportMessage = !functionList.getMessageEnums().isEmpty();
        UiUtil.setVisibility(getBinding().msgItemCall, isSupportMessage);
        UiUtil.setVisibility(getBinding().msgItemSms, isSupportMessage);
        UiUtil.setVisibility(getBinding().msgItemAppNotification, isSupportMessage);

        UiUtil.setVisibility(getBinding().msgItemClock, functionList.isSupport(DataConvert.Function.SMART_CLOCK));
        UiUtil.setVisibility(getBinding().msgItemMusic, functionList.isSupport(DataConvert.Function.LOCAL_MUSIC));
        UiUtil.setVisibility(getBinding().msgItemLanguage, functionList.isSupport(DataConvert.Function.LANGUAGE));
        UiUtil.setVisibility(getBinding().msgItemContact, functionList.isSupport(DataConvert.Function.ADDRESS_BOOK));
        UiUtil.setVisibility(getBinding().msgItemSos, functionList.isSupport(DataConvert.Function.SOS_CONTACT));
        UiUtil.setVisibility(getBinding().msgCameraControl, functionList.isSupport(DataConvert.Function.CAMERA));
        UiUtil.setVisibility(getBinding().msgItemDrinkWater, functionList.isSupport(DataConvert.Function.DRINK_WATER));
        UiUtil.setVisibility(getBinding().msgItemTimeSy, functionList.isSupport(DataConvert.Function.TIME_SY));
        UiUtil.setVisibility(getBinding().msgItemFindDevice, functionList.isSupport(DataConvert.Function.FIND_DEVICE));
        UiUtil.setVisibility(getBinding().msgLongSit, functionList.isSupport(DataConvert.Function.LONG_SIT));
        UiUtil.setVisibility(getBinding().msgDndMode, functionList.isSupport(DataConvert.Function.DND));

        UiUtil.setVisibility(getBinding().msgItemLostRemind, false);
        UiUtil.setVisibility(getBinding().msgPhysiological, false);
        // Reads the visibility set just above, so the query goes out only when the device supports
        // TIME_SY. Its reply is handled in handleLiveDataEvent.
        if (getBinding().msgItemTimeSy.getVisibility() == View.VISIBLE) {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.TIME_SY));
        }
    }

    /**
     * Applies the same row mapping for the FunctionList bean through its isSupport getters. Here
     * the time-format query always uses DeviceSetCmdWrapper.readTimeSy, regardless of isZywl().
     */
    public void updateFunction(final FunctionList functionList) {
        boolean isSupportMessage = !functionList.getMessageEnumList().isEmpty();
        UiUtil.setVisibility(getBinding().msgItemCall, isSupportMessage);
        UiUtil.setVisibility(getBinding().msgItemSms, isSupportMessage);
        UiUtil.setVisibility(getBinding().msgItemAppNotification, isSupportMessage);

        UiUtil.setVisibility(getBinding().msgItemClock, functionList.isSupportClock());
        UiUtil.setVisibility(getBinding().msgItemMusic, functionList.isSupportLocalMusic());
        UiUtil.setVisibility(getBinding().msgItemLanguage, functionList.isSupportMultiLanguage());
        UiUtil.setVisibility(getBinding().msgItemContact, functionList.isSupportAddressBook());
        UiUtil.setVisibility(getBinding().msgItemSos, functionList.isSupportSosContact());
        UiUtil.setVisibility(getBinding().msgCameraControl, functionList.isSupportCameraControl());
        UiUtil.setVisibility(getBinding().msgItemDrinkWater, functionList.isSupportDrinkWater());
        UiUtil.setVisibility(getBinding().msgItemTimeSy, functionList.isSupportTimeFormat());
        UiUtil.setVisibility(getBinding().msgItemFindDevice, functionList.isSupportFindBracelet());
        UiUtil.setVisibility(getBinding().msgLongSit, functionList.isSupportLongSit());
        UiUtil.setVisibility(getBinding().msgDndMode, functionList.isSupportDndMode());

        UiUtil.setVisibility(getBinding().msgItemLostRemind, false);
        UiUtil.setVisibility(getBinding().msgPhysiological, false);
        // The reply reaches handleLiveDataEvent, which sets the switch, so the row shows the
        // device's current format once it is visible.
        if (getBinding().msgItemTimeSy.getVisibility() == View.VISIBLE) {
            BtManager.sendCmd(DeviceSetCmdWrapper.readTimeSy());
        }
    }

}

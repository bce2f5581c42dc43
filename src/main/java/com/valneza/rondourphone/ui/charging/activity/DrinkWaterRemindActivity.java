/*
 * Shows and edits the device's drink-water reminder: an on/off switch, a start time and an end
 * time, and a reminder interval in minutes. initViews requests the current setting with one of two
 * command sets, chosen by isZywl(). The LiveDataBus observer turns either reply into a
 * DrinkReminder and passes it to initDrinkWaterRemind, which fills the fields and rows without
 * sending anything. User edits go through the setters, which store each new value, and then
 * through sendSettingCmd, which writes the whole setting only while the device is connected.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.DrinkWaterRemind;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityDrinkWaterRemindBinding;
import com.valneza.rondourphone.dialog.WheelDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.dialog.util.WheelDialogUtil;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.DrinkWaterParamSet;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.DrinkReminder;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.DeviceReminderCmdWrapper;

/**
 * 喝水提醒
 */
public class DrinkWaterRemindActivity extends MvpActivity<BasePresenter, ActivityDrinkWaterRemindBinding> {

    /**
     * Current window and interval. The setters keep these in step with the displayed rows, and
     * sendSettingCmd reads all five on every write.
     */
    private int mStartHour;
    private int mStartMinute;
    private int mEndHour;
    private int mEndMinute;
    private int mPeriod;

    /**
     * 初始化喝水提醒
     */
    private void initDrinkWaterRemind(DrinkReminder bean, boolean isSendCmd) {
        // isSendCmd is false for device replies, so loading the device's values never writes them
        // back.
        setSwitchOff(bean.isOpen(), isSendCmd);
        getBinding().itemTotal.setSwSelector(bean.isOpen());
        setStartTime(bean.getStartHour(), bean.getStartMinute());
        setEndTime(bean.getEndHour(), bean.getEndMinute());
        // The reply's cycle value becomes the interval in minutes.
        setPeriod(bean.getCycle());
    }

    /**
     * 发送参数设置指令
     */
    private void sendSettingCmd() {
        // Without a connection it only shows a toast. The edited values stay in the fields and on
        // screen but are not sent.
        if (!BtManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }

        logger.d("设置喝水提醒..");
        if (isZywl()) {
            // The switch state is taken from the view at send time, not from the bean that was
            // loaded.
            BtManager.sendCmd(DeviceReminderCmdWrapper.writeDrinkWater(getBinding().itemTotal.isChecked(),
                    mStartHour, mStartMinute, mEndHour, mEndMinute, mPeriod));
        } else {
            // The other command set takes a DrinkWaterRemind wrapped in DrinkWaterParamSet, built
            // from the current fields.
            DrinkWaterRemind mDrinkWaterRemind = new DrinkWaterRemind();
            mDrinkWaterRemind.setPeriod(mPeriod);
            mDrinkWaterRemind.setOpen(getBinding().itemTotal.isChecked());
            mDrinkWaterRemind.setStartHour(mStartHour);
            mDrinkWaterRemind.setStartMinute(mStartMinute);
            mDrinkWaterRemind.setEndHour(mEndHour);
            mDrinkWaterRemind.setEndMinute(mEndMinute);
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new DrinkWaterParamSet(mDrinkWaterRemind)));
        }
    }

    private void setEndTime(int hour, int minute) {
        this.mEndHour = hour;
        this.mEndMinute = minute;
        getBinding().itemEndTime.setDesc(String.format("%02d:%02d", mEndHour, mEndMinute));
    }

    /**
     * 设置提醒间隔
     */
    private void setPeriod(Integer period) {
        // Unboxing into the int field means a null period throws NullPointerException. A period of
        // 30 shows as 30 followed by the minute unit string.
        mPeriod = period;
        getBinding().itemPeriod.setDesc(String.format("%d %s", period, getString(R.string.public_unit_Minute)));
    }

    private void setStartTime(int hour, int minute) {
        this.mStartHour = hour;
        this.mStartMinute = minute;
        getBinding().itemStartTime.setDesc(String.format("%02d:%02d", mStartHour, mStartMinute));
    }

    private void setSwitchOff(boolean isSwitchOn, boolean isSendCmd) {
        UiUtil.setVisibility(getBinding().viewLongsit, isSwitchOn);

        // Only the user toggle passes true; a device reply loads the switch without sending.
        if (isSendCmd) {
            sendSettingCmd();
        }
    }

    /**
     * Picks a dialog by view id. The two time rows share the clock picker at the end. The interval
     * row uses its own picker and returns early, so the clock call is skipped. Each confirm stores
     * the value through its setter before calling sendSettingCmd, so the write carries it.
     */
    public void OnClickEvent(View v) {
        int currentHour;
        int currentMinute;
        WheelDialogUtil instance;
        WheelDialog.SimpleCallBack<Integer, Integer> callBack;

        switch (v.getId()) {
            case R.id.item_start_time:
                instance = DialogUtil.wheel();
                currentHour = mStartHour;
                currentMinute = mStartMinute;
                callBack = new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer hour, Integer minute, Dialog dialog) {
                        setStartTime(hour, minute);
                        sendSettingCmd();
                    }
                };

                break;

            case R.id.item_end_time:
                instance = DialogUtil.wheel();
                currentHour = mEndHour;
                currentMinute = mEndMinute;
                callBack = new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer hour, Integer minute, Dialog dialog) {
                        setEndTime(hour, minute);
                        sendSettingCmd();
                    }
                };

                break;

            case R.id.item_period:
                // The picker is seeded with the current interval; only the first picked value is
                // used.
                DialogUtil.wheel().showDrinkPreiod(this, mPeriod, new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer v1, Integer v2, Dialog dialog) {
                        setPeriod(v1);
                        sendSettingCmd();
                    }
                });
                return;

            default:
                // Any other view id leaves the locals unassigned, so the method returns before the
                // shared picker call.
                return;
        }
        instance.showSmartClock(this, currentHour, currentMinute, callBack);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().itemTotal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener acts only when the button is pressed at the moment of the change.
                // This filters out changes made from code while the button is not pressed.
                if (!buttonView.isPressed()) {
                    return;
                }
                setSwitchOff(isChecked, true);
            }
        });
        getBinding().itemStartTime.setOnClickListener(this::OnClickEvent);
        getBinding().itemPeriod.setOnClickListener(this::OnClickEvent);
        getBinding().itemEndTime.setOnClickListener(this::OnClickEvent);

        LiveDataBus.messageEvent().observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {
                ICmdDesc desc = event.getDesc();
                // PROTOCOL_1 replies already carry a DrinkReminder. PROTOCOL_2 replies carry a
                // DrinkWaterRemind, which is copied field by field into a DrinkReminder, with
                // period going into cycle, so both paths go through initDrinkWaterRemind. Other
                // events are ignored.
                if (desc == CMD.PROTOCOL_1.GET_DRINK_WATER) {
                    DrinkReminder bean = (DrinkReminder) event.getValue();
                    initDrinkWaterRemind(bean, false);
                } else if (desc == CMD.PROTOCOL_2.DRINK_WATER) {
                    DrinkWaterRemind bean = (DrinkWaterRemind) event.getValue();
                    DrinkReminder mDrinkReminder = new DrinkReminder();
                    mDrinkReminder.setOpen(bean.isOpen());
                    mDrinkReminder.setCycle(bean.getPeriod());
                    mDrinkReminder.setStartHour(bean.getStartHour());
                    mDrinkReminder.setStartMinute(bean.getStartMinute());
                    mDrinkReminder.setEndHour(bean.getEndHour());
                    mDrinkReminder.setEndMinute(bean.getEndMinute());
                    initDrinkWaterRemind(mDrinkReminder, false);
                }
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.device_drinkWaterRemind);
        // There is no save step; each edit is sent to the device when it is confirmed.
        mTitleLayout.enableSave(false);
        getBinding().itemEndTime.toggleToSwitchLayoutParams();
        getBinding().itemStartTime.toggleToSwitchLayoutParams();
        getBinding().itemPeriod.toggleToSwitchLayoutParams();

        // The reply to either read is handled by the LiveDataBus observer set up in initEvents.
        if (isZywl()) {
            BtManager.sendCmd(DeviceReminderCmdWrapper.readDrinkWater());
        } else {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.DRINK_REMIND));
        }

    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        // Attaches the shared title bar and names R.id.parent as the parent view.
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityDrinkWaterRemindBinding getViewBinding() {
        return ActivityDrinkWaterRemindBinding.inflate(getLayoutInflater());
    }

}

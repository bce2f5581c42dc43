/*
 * Lets the user view and edit a device's long-sit reminder: an on/off switch, a start time, an end
 * time and a reminder period. initViews sends a read query. The reply arrives as a LiveDataBus
 * event that initEvents observes; the observer copies it into the five time and period fields and
 * the switch, then redraws the three description rows. Each confirmed wheel dialog or user toggle
 * changes one value and calls sendLongSit, which writes the whole setting in the format chosen by
 * isZywl or isZycx. The applyingDeviceState flag covers the span where a reply sets the switch, so
 * that change is not sent back to the device.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.LongSitRemind;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityLongsitRemindBinding;
import com.valneza.rondourphone.dialog.WheelDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.LongSitParamSet;
import com.valneza.rondourphone.util.StringUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.SedentaryReminder;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.DeviceReminderCmdWrapper;

public class LongSitRemindActivity extends MvpActivity<BasePresenter, ActivityLongsitRemindBinding> {


    /**
     * Defaults are shown and sent until a device reply overwrites them: 08:00 to 18:00 with a
     * 30-minute period.
     */
    private int startHour = 8;
    private int startMinute = 0;

    private int endHour = 18;
    private int endMinute = 0;

    /**
     * Reminder interval, shown with the minute unit in updatePeriods. A reply replaces it with
     * getTime (PROTOCOL_1) or getPeriod (PROTOCOL_2).
     */
    private int periods = 30;

    /**
     * True while a device reply is being applied, so the switch listener does not write it back.
     */
    private boolean applyingDeviceState;

    /**
     * Sends one write holding every field plus the given switch state, so each edit resends the
     * whole setting. For isZywl the trailing literals 1, 0, 0, 0, 0 go out as they stand. For
     * isZycx a LongSitRemind bean is filled and wrapped in a parameter-set command. If neither
     * check holds, nothing is sent.
     */
    private void sendLongSit(boolean open) {
        if (isZywl()) {
            BtManager.sendCmd(DeviceReminderCmdWrapper.writeLongSit(open,
                    startHour, startMinute, endHour, endMinute, periods, 1, 0, 0, 0, 0));
        } else if (isZycx()) {
            com.valneza.rondourphone.bean.LongSitRemind longSitRemind = new com.valneza.rondourphone.bean.LongSitRemind();
            longSitRemind.setOpen(open);
            longSitRemind.setStartHour(startHour);
            longSitRemind.setStartMinute(startMinute);
            longSitRemind.setEndMinute(endMinute);
            longSitRemind.setEndHour(endHour);
            longSitRemind.setPeriod(periods);
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new LongSitParamSet(longSitRemind)));
        }
    }

    private void updateEndTime() {
        // Zero-padded text, e.g. endHour 9 and endMinute 5 give "09:05".
        getBinding().itemEndTime.setDesc(StringUtil.format("%02d:%02d", endHour, endMinute));
    }

    private void updatePeriods() {
        String unit = getString(R.string.public_unit_minute);
        // The unit string follows the padded number, so 5 shows as "05" plus the minute unit and
        // 30 stays "30".
        getBinding().itemRemindPeriod.setDesc( StringUtil.format("%02d" + unit, periods));
    }

    private void updateStartTime() {
        getBinding().itemStartTime.setDesc(StringUtil.format("%02d:%02d", startHour, startMinute));
    }


    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        // Asks for the shared title layout inside the view with id parent; initViews then sets its
        // title through mTitleLayout.
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityLongsitRemindBinding getViewBinding() {
        return ActivityLongsitRemindBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The switch shows or hides the detail view. A toggle by the user also writes the whole
        // setting to the device.
        getBinding().itemTotal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            UiUtil.setVisibility(getBinding().viewLongsit, isChecked);
            // If setSwSelector in the bus observer fires this listener, the flag set there skips
            // the write, so a device reply is not echoed back.
            if (!applyingDeviceState) {
                sendLongSit(isChecked);
            }
        });

        getBinding().itemStartTime.setOnClickListener(this::onBindClick);
        getBinding().itemEndTime.setOnClickListener(this::onBindClick);
        getBinding().itemRemindPeriod.setOnClickListener(this::onBindClick);

        // Observes every BaseLiveDataEvent while this activity is alive. Only the two long-sit
        // commands change fields, but the flag and the row redraw run for any event.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {

                ICmdDesc cmd = event.getDesc();
                logger.d("remark", cmd);
                // Set before setSwSelector so the switch listener skips sendLongSit; it is cleared
                // at the end of onChanged.
                applyingDeviceState = true;
                // Identity check against the PROTOCOL_1 descriptor. Its value is cast to
                // SedentaryReminder, and the period comes from getTime.
                if (cmd == CMD.PROTOCOL_1.GET_LONG_SIT) {
                    SedentaryReminder bean = (SedentaryReminder) event.getValue();
                    startHour = bean.getStartHour();
                    startMinute = bean.getStartMinute();
                    endHour   = bean.getEndHour();
                    endMinute = bean.getEndMinute();
                    getBinding().itemTotal.setSwSelector(bean.isOpen());

                    // Visibility follows the switch's checked state after setSwSelector, matching
                    // what the listener would show.
                    UiUtil.setVisibility(getBinding().viewLongsit,getBinding().itemTotal.isChecked());
                    periods = bean.getTime();
                } else if (cmd == CMD.PROTOCOL_2.LONG_STI) {
                    com.valneza.rondourphone.bean.LongSitRemind bean = (LongSitRemind) event.getValue();
                    startHour = bean.getStartHour();
                    startMinute = bean.getStartMinute();
                    endHour   = bean.getEndHour();
                    endMinute = bean.getEndMinute();
                    getBinding().itemTotal.setSwSelector(bean.isOpen());
                    UiUtil.setVisibility(getBinding().viewLongsit,getBinding().itemTotal.isChecked());
                    periods = bean.getPeriod();
                }

                // Runs for every event and redraws the rows from the current fields, even when no
                // long-sit data arrived.
                updatePeriods();
                updateStartTime();
                updateEndTime();
                applyingDeviceState = false;
            }
        });

    }

    @Override
    public void initViews() {
        super.initViews();
        // The save button is disabled because edits are written as they are confirmed.
        mTitleLayout.tvTitle.setText(R.string.device_sedentaryRemind);
        mTitleLayout.enableSave(false);

        getBinding().itemEndTime.toggleToSwitchLayoutParams();
        getBinding().itemStartTime.toggleToSwitchLayoutParams();
        getBinding().itemRemindPeriod.toggleToSwitchLayoutParams();

            // Zywl devices read the long-sit reminder. Every other device gets the Zycx query. Writes
            // below, however, go out only for isZywl or isZycx.
            if (isZywl())
            {
                BtManager.sendCmd(DeviceReminderCmdWrapper.readLongSit());
            }
            else {
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.LONG_SIT_REMIND));
            }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shared click handler for the three rows. It picks a wheel dialog by view id and seeds it
     * with the current values; each confirm stores the choice, redraws its row and resends the
     * full setting.
     */
    public void onBindClick(View v) {

        switch (v.getId()) {
            case R.id.item_start_time:

                // The clock wheel opens at the current start time; selOne becomes the hour and
                // selTwo the minute.
                DialogUtil.wheel()
                        .showSmartClock(this, startHour, startMinute, new WheelDialog.SimpleCallBack<Integer, Integer>() {

                            @Override
                            public void onConfirm(Integer selOne, Integer selTwo, Dialog dialog) {
                                super.onConfirm(selOne, selTwo, dialog);
                                startHour = selOne;
                                startMinute = selTwo;
                                updateStartTime();


                                // The write carries the switch state read at confirm time.
                                sendLongSit(getBinding().itemTotal.isChecked());
                            }

                        });
                break;
            case R.id.item_end_time:

                DialogUtil.wheel()
                        .showSmartClock(this, endHour, endMinute, new WheelDialog.SimpleCallBack<Integer, Integer>() {
                            @Override
                            public void onConfirm(Integer selOne, Integer selTwo, Dialog dialog) {
                                super.onConfirm(selOne, selTwo, dialog);
                                endHour = selOne;
                                endMinute = selTwo;
                                updateEndTime();

                                // The end time is not compared with the start time here; whatever
                                // is picked is sent.
                                sendLongSit(getBinding().itemTotal.isChecked());



                            }

                        });

                break;
            case R.id.item_remind_period:

                DialogUtil.wheel()
                        .showDrinkPeriod(this, periods, new WheelDialog.SimpleCallBack<Integer, Integer>() {
                            @Override
                            public void onConfirm(Integer selOne, Integer sel2, Dialog dialog) {
                                super.onConfirm(selOne, sel2, dialog);
                                periods = selOne;
                                updatePeriods();

                                sendLongSit(getBinding().itemTotal.isChecked());

                            }
                        });
                break;
        }

    }

}

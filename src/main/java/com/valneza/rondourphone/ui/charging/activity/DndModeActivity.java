/*
 * Shows and edits the device's do-not-disturb window: an on/off switch plus a start time and an
 * end time. On setup it asks the device for its current setting, picking the command set by
 * isZywl(). The reply arrives on LiveDataBus, and onMessageEvent copies it into isOpen and the
 * four time fields and redraws the screen. Turning the switch or confirming a new time in the
 * wheel dialog writes the whole setting back: the switch state together with all four current
 * times. The fields should therefore hold the device's values before an edit is sent.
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
import com.valneza.rondourphone.bean.DndMode;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityDndModeBinding;
import com.valneza.rondourphone.dialog.WheelDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.dialog.util.WheelDialogUtil;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.DndModeParamSet;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.tools.base.bean.DndModeReminder;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.DeviceReminderCmdWrapper;

/**
 * 免打扰
 */
public class DndModeActivity extends MvpActivity<BasePresenter, ActivityDndModeBinding> {

    /**
     * Start and end of the window as hour and minute. They stay at 0 until a device reply fills
     * them. Every write reads all four, so editing one end resends the other end unchanged.
     */
    private int mDndStartHour;
    private int mDndStartMinute;
    private int mDndEndHour;
    private int mDndEndMinute;
    /**
     * Last known switch state, set by the switch listener and by device replies. The write
     * commands read the switch view instead of this field.
     */
    private boolean isOpen;

    /**
     * Stores the four times and refreshes both time rows; onMessageEvent calls it after a device
     * reply.
     */
    private void setData(int mDndStartHour, int mDndStartMinute,
                         int mDndEndHour, int mDndEndMinute) {
        this.mDndStartHour = mDndStartHour;
        this.mDndStartMinute = mDndStartMinute;
        this.mDndEndHour = mDndEndHour;
        this.mDndEndMinute = mDndEndMinute;
        setStartTime(mDndStartHour, mDndStartMinute);
        setEndTime(mDndEndHour, mDndEndMinute);

    }

    private void setEndTime(int mDndEndHour, int mDndEndMinute) {
        // Both parts are zero-padded, so hour 7 and minute 5 show as 07:05.
        getBinding().itemEndTime.setDesc(String.format("%02d:%02d",
                mDndEndHour, mDndEndMinute));
    }

    private void setStartTime(int mDndStartHour, int mDndStartMinute) {
        getBinding().itemStartTime.setDesc(String.format("%02d:%02d",
                mDndStartHour, mDndStartMinute));
    }

    private void setSwitchOff(boolean isOpen) {
        UiUtil.setVisibility(getBinding().viewLayout, isOpen);
    }

    @Override
    public void initData() {
        super.initData();
        mTitleLayout.tvTitle.setText(R.string.device_doNotDisturb);
        // There is no save step; every change below is sent to the device as soon as it is made.
        mTitleLayout.enableSave(false);
        getBinding().itemEndTime.toggleToSwitchLayoutParams();
        getBinding().itemStartTime.toggleToSwitchLayoutParams();

        // The two branches use different command sets. onMessageEvent handles the reply to either
        // by matching the PROTOCOL_1 or PROTOCOL_2 descriptor.
        if (isZywl()) {
            BtManager.sendCmd(DeviceReminderCmdWrapper.readDndMode());
        } else {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.DND_MODE));
        }

    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Any switch change records isOpen, updates the layout visibility and at once writes the
        // full setting with the current times.
        getBinding().itemTotal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = isChecked;
                setSwitchOff(isChecked);

                if (isZywl()) {
                    // The switch state is read back from the view at send time; inside this
                    // listener it equals isChecked.
                    BtManager.sendCmd(DeviceReminderCmdWrapper.writeDndMode(getBinding().itemTotal.isChecked(),
                            mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute));
                } else {
                    // The other command set takes a DndMode bean wrapped in DndModeParamSet,
                    // filled field by field from the current state.
                    DndMode mDndMode = new DndMode();
                    mDndMode.setOpen(getBinding().itemTotal.isChecked());
                    mDndMode.setStartHour(mDndStartHour);
                    mDndMode.setStartMinute(mDndStartMinute);
                    mDndMode.setEndHour(mDndEndHour);
                    mDndMode.setEndMinute(mDndEndMinute);
                    BtManager.sendCmd(ZycxCmdWrapper.paramSet(new DndModeParamSet(mDndMode)));
                }
            }
        });
        // Both time rows share OnClickEvent, which tells them apart by view id.
        getBinding().itemStartTime.setOnClickListener(this::OnClickEvent);
        getBinding().itemEndTime.setOnClickListener(this::OnClickEvent);


        // The subscription is tied to this activity's lifecycle as owner. Every bus event reaches
        // onMessageEvent, which returns early for descriptors it does not handle.
        LiveDataBus.messageEvent().observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {
                onMessageEvent(event);
            }
        });

    }

    /**
     * Opens a wheel clock picker seeded with the tapped row's current hour and minute. On confirm
     * it stores the chosen time in that row's fields, redraws the row and writes the full setting.
     * For example, picking 22:30 for the start sends start 22:30 with the unchanged end time and
     * the current switch state.
     */
    public void OnClickEvent(View v) {
        WheelDialogUtil instance;
        int currentHour;
        int currentMinute;
        WheelDialog.SimpleCallBack<Integer, Integer> callBack;

        switch (v.getId()) {
            case R.id.item_start_time:
                instance = DialogUtil.wheel();
                currentHour = mDndStartHour;
                currentMinute = mDndStartMinute;
                callBack = new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer hour, Integer minute, Dialog dialog) {
                        super.onConfirm(hour, minute, dialog);
                        mDndStartHour = hour;
                        mDndStartMinute = minute;
                        setStartTime(mDndStartHour, mDndStartMinute);

                        // Same two-branch write as the switch listener, now carrying the new start
                        // time.
                        if (isZywl()) {
                            BtManager.sendCmd(DeviceReminderCmdWrapper.writeDndMode(getBinding().itemTotal.isChecked(),
                                    mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute));
                        } else {
                            DndMode mDndMode = new DndMode();
                            mDndMode.setOpen(getBinding().itemTotal.isChecked());
                            mDndMode.setStartHour(mDndStartHour);
                            mDndMode.setStartMinute(mDndStartMinute);
                            mDndMode.setEndHour(mDndEndHour);
                            mDndMode.setEndMinute(mDndEndMinute);
                            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new DndModeParamSet(mDndMode)));
                        }
                    }
                };

                break;

            case R.id.item_end_time:
                instance = DialogUtil.wheel();
                currentHour = mDndEndHour;
                currentMinute = mDndEndMinute;
                callBack = new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer hour, Integer minute, Dialog dialog) {
                        super.onConfirm(hour, minute, dialog);
                        // Mirror of the start callback: only the end fields and the end row change
                        // before the same write.
                        mDndEndHour = hour;
                        mDndEndMinute = minute;
                        setEndTime(mDndEndHour, mDndEndMinute);

                        if (isZywl()) {
                            BtManager.sendCmd(DeviceReminderCmdWrapper.writeDndMode(getBinding().itemTotal.isChecked(),
                                    mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute));
                        } else {
                            DndMode mDndMode = new DndMode();
                            mDndMode.setOpen(getBinding().itemTotal.isChecked());
                            mDndMode.setStartHour(mDndStartHour);
                            mDndMode.setStartMinute(mDndStartMinute);
                            mDndMode.setEndHour(mDndEndHour);
                            mDndMode.setEndMinute(mDndEndMinute);
                            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new DndModeParamSet(mDndMode)));
                        }
                    }
                };
                break;

            default:
                // Any other view id shows no picker. Returning here also keeps the unassigned
                // locals away from the shared call below.
                return;
        }
        // One call serves both rows; only the seed values and the callback differ.
        instance.showSmartClock(DndModeActivity.this, currentHour, currentMinute, callBack);
    }

    /**
     * Handles device replies for both command sets. Each descriptor is compared by reference to a
     * CMD constant, and the event value is cast to the bean type that descriptor carries, so a
     * value of another type would throw ClassCastException. Unrelated events return before any
     * view is touched.
     */
    public void onMessageEvent(BaseLiveDataEvent event) {
        ICmdDesc desc = event.getDesc();
        if (desc == CMD.PROTOCOL_1.GET_DND) {
            DndModeReminder dndModeReminder = (DndModeReminder) event.getValue();
            isOpen = dndModeReminder.isOpen();
            mDndStartHour = dndModeReminder.getStartHour();
            mDndStartMinute = dndModeReminder.getStartMinute();
            mDndEndHour = dndModeReminder.getEndHour();
            mDndEndMinute = dndModeReminder.getEndMinute();
        } else if (desc == CMD.PROTOCOL_2.DND_MODE) {
            DndMode mDndMode = (DndMode) event.getValue();
            isOpen = mDndMode.isOpen();
            mDndStartHour = mDndMode.getStartHour();
            mDndStartMinute = mDndMode.getStartMinute();
            mDndEndHour = mDndMode.getEndHour();
            mDndEndMinute = mDndMode.getEndMinute();
        } else {
            return;
        }

        // Redraws in order: layout visibility, then the switch, then the time rows from the fields
        // just filled.
        setSwitchOff(isOpen);
        getBinding().itemTotal.setSwSelector(isOpen);
        setData(mDndStartHour, mDndStartMinute, mDndEndHour, mDndEndMinute);
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        // Attaches the shared title bar and names R.id.parent as the parent view.
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityDndModeBinding getViewBinding() {
        // Inflates this screen's layout binding with the activity's own inflater.
        return ActivityDndModeBinding.inflate(getLayoutInflater());
    }

}

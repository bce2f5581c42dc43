/*
 * Shows the alarms stored on the connected device as a list, lets the user open one for editing or
 * start a new one, and writes every change to local storage through SpManager. A query is sent to
 * the device when the views are set up, and the reply arrives later on the LiveDataBus observer,
 * which replaces the list. Edited or new clocks come back through the SmartClockDataResult
 * callback and are merged by id. Deletions and edits stay local until the user presses back; then
 * the whole list is sent to the device.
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
import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.databind.common.SmartClockDataResult;
import com.valneza.rondourphone.databinding.ActivityClockBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.SmartClockParamSet;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.adapter.SmartClockAdapter;
import com.valneza.rondourphone.util.ClockUtil;
import com.valneza.rondourphone.util.StringUtil;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.tools.base.bean.constans.MultiParamEnum;
import com.tools.base.cmd.common.ICmdDesc;
import com.tools.base.wrapper.MultiPackageQueryCmdWrapper;
import com.tools.base.wrapper.MultiPackageSetCmdWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟管理
 */
public class ClockActivity extends MvpActivity<BasePresenter, ActivityClockBinding> {

    /**
     * Backing list for the screen; its data is the list persisted by SpManager and sent to the
     * device on back.
     */
    private SmartClockAdapter mAdapter;

    /**
     * Carries the tapped clock to the edit screen and reports the edited clock back through the
     * callback set in initEvents.
     */
    private SmartClockDataResult mSmartClockInput;

    /**
     * Most alarms the user may add; 10 holds only when the device's function list is missing.
     */
    private int maxSmartClockCount = 10;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder binder = new MvpBindSetting.Builder();
        binder.attachTitleLayout(true).parentId(R.id.parent);
        return binder.build();
    }

    @Override
    public ActivityClockBinding getViewBinding() {
        return ActivityClockBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The callback and the long-click setup below use mAdapter, so they need the adapter
        // created in initViews to exist already.
        mSmartClockInput = new SmartClockDataResult(this);
        mSmartClockInput.setCallback(new DataResult.Callback() {
            @Override
            public void onDataChanged() {
                SmartClock result = mSmartClockInput.getSmartClock();
                // An id of -1 marks a clock that has no id yet, which is how ClockEditActivity
                // creates new alarms.
                if (result.getId() != -1) {
                    boolean found = false;
                    // The existing entry is updated in place, so the list keeps its order and
                    // object identity.
                    for (SmartClock clock : mAdapter.getData()) {
                        if (clock.getId() == result.getId()) {
                            clock.setStartHour(result.getStartHour());
                            clock.setStartMinute(result.getStartMinute());
                            clock.setRepeats(result.getRepeats());
                            found = true;
                            break;
                        }
                    }
                    // no matching clock: only persist, without refreshing the list
                    if (!found) {
                        SpManager.setSmartClock(mAdapter.getData());
                        return;
                    }
                } else {
                    // The new clock gets an id computed by ClockUtil from the current list before
                    // being appended at the end.
                    result.setId(ClockUtil.getSmartClockId(mAdapter.getData()));
                    mAdapter.addData(result);
                }
                // Runs for both edits and additions, redrawing the list before the full list is
                // saved.
                mAdapter.notifyDataSetChanged();
                SpManager.setSmartClock(mAdapter.getData());
            }
        });
        // Long-press delete is wired only when the device's function list reports edit support.
        if (isSupportEdit()) {
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter
                    , @NonNull View view
                    , int position) {
                    DialogUtil.common().showDeleteSosContact(ClockActivity.this, new CommonDialog.SimpleCallBack() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            super.onConfirm(dialog);
                            // Uses the position captured at long-press time, removes that clock
                            // and saves the shorter list; the device only learns of it on back.
                            mAdapter.remove(mAdapter.getItem(position));
                            mAdapter.notifyDataSetChanged();
                            SpManager.setSmartClock(mAdapter.getData());
                        }
                    });
                    return true;
                }
            });
        }
        // Device replies to the alarm query arrive here; the observer is bound to this activity's
        // lifecycle.
        LiveDataBus.messageEvent().observe(this, new Observer<BaseLiveDataEvent>() {
            @Override
            public void onChanged(BaseLiveDataEvent event) {
                ICmdDesc cmdDesc = event.getDesc();
                logger.d("remark", cmdDesc);
                if (cmdDesc == CMD.PROTOCOL_1.GET_SMART_CLOCK) {
                    List<SmartClock> clocks = new ArrayList<>();
                    // Protocol 1 delivers library beans, which are converted one by one into the
                    // app's SmartClock.
                    List<com.tools.base.bean.SmartClock> list = (List<com.tools.base.bean.SmartClock>) event.getValue();
                    for (com.tools.base.bean.SmartClock smartClock : list) {
                        clocks.add(SmartClock.from(smartClock));
                    }
                    mAdapter.setNewInstance(clocks);
                } else if (cmdDesc == CMD.PROTOCOL_2.SMART_CLOCK) {
                    // Protocol 2 already delivers the app's SmartClock list, so it is used as is.
                    mAdapter.setNewInstance((List<SmartClock>) event.getValue());
                } else {
                    // Any other event returns early, leaving the list and empty view untouched.
                    return;
                }
                // The empty view is set only after a reply, so it cannot show before the device
                // has answered.
                mAdapter.setEmptyView(R.layout.empty_no_smart_clock);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.device_alarm);
        mTitleLayout.ivTitleRight.setImageResource(R.mipmap.hczl_icon_title_add_main);
        // The device's own limit replaces the default when its function list has already been
        // received.
        if (isZywl()) {
            if (ZywlDataHandler.INSTANCE.functionList != null) {
                maxSmartClockCount = ZywlDataHandler.INSTANCE.functionList.getClockNumber();
            }
        } else if (isZycx()) {
            if (ZycxDelegate.INSTANCE.functionList != null) {
                maxSmartClockCount = ZycxDelegate.INSTANCE.functionList.getSmartClockExpand().maxCount;
            }
        }

        mTitleLayout.ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBleConnected()) {
                    showDeviceDisconnected();
                    return;
                }
                // Example: with a limit of 10 and 10 clocks listed, 10 >= 10, so a toast with the
                // limit is shown and the edit screen does not open.
                if (mAdapter.getData().size() >= maxSmartClockCount) {
                    String hint = getString(R.string.public_delete_alarm_hint);
                    ToastUtil.show(ClockActivity.this, StringUtil.format(hint, maxSmartClockCount));
                    return;
                }
                toTargetActivity(ClockEditActivity.class);
            }
        });
        mAdapter = new SmartClockAdapter();
        ((ActivityClockBinding) getBinding()).rcyNotificationList.setAdapter(mAdapter);
        // Tapping a row hands that clock object to the data result and launches the edit screen
        // for it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SmartClock item = mAdapter.getItem(position);
            mSmartClockInput.setSmartClock(item);
            mSmartClockInput.launcher();
        });
        // Zycx devices take their own query command; every other device gets the multi-package
        // smart-clock query.
        if (isZycx()) {
            BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.SMART_CLOCK));
        } else {
            BtManager.sendCmd(MultiPackageQueryCmdWrapper.buildQueryCmd(MultiParamEnum.SMART_CLOCK));
        }
    }

    /**
     * Returns false when the device is neither kind or its function list has not arrived.
     */
    public boolean isSupportEdit() {
        if (isZywl()) {
            return ZywlDataHandler.INSTANCE.functionList != null
                    && ZywlDataHandler.INSTANCE.functionList.isSupportClockEdit();
        } else if (isZycx()) {
            return ZycxDelegate.INSTANCE.functionList != null
                    && ZycxDelegate.INSTANCE.functionList.getSmartClockExpand().supportEdit;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        List<com.tools.base.bean.SmartClock> smartClocks = new ArrayList<>();
        // An empty list still sends one entry: a closed placeholder clock with no repeat days.
        if (mAdapter.getData().isEmpty()) {
            // 置空闹钟
            com.tools.base.bean.SmartClock smartClock = new com.tools.base.bean.SmartClock();
            smartClock.setHour(0xff);
            smartClock.setRepeats(new boolean[]{
                    false, false, false, false, false, false, false
            });
            smartClock.setMinute(255);
            smartClock.setOpen(false);
            smartClocks.add(smartClock);
        } else {
            for (SmartClock clock : mAdapter.getData()) {
                smartClocks.add(SmartClock.convert(clock));
            }
        }
        if (isZycx()) {
            // The Zycx command is built straight from the adapter data, so the converted list and
            // placeholder above are used only by the multi-package command.
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new SmartClockParamSet(mAdapter.getData())));
        } else {
            BtManager.sendCmd(MultiPackageSetCmdWrapper.buildSmartClockCmd(smartClocks));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data result created in initEvents.
        mSmartClockInput.release();
    }
}

/*
 * Shows the charging case's screen brightness and display time as a two-row list and lets the user
 * edit them. onCreated creates the task and adapter; initView binds the adapter and creates
 * mInput, starting both values at zero, with a callback that rebuilds the list. requestCmd sends
 * the read commands for the device's protocol when connected, visible and the task allows. Replies
 * arrive as live data events that store the values into mInput and rebuild the list. initView uses
 * the adapter from onCreated, and onDestroy releases mInput from initView, so the calls must come
 * in that order.
 */
package com.valneza.rondourphone.ui.charging.itemview.charging.light;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.bean.LightSetting;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.databind.common.LightSettingDataResult;
import com.valneza.rondourphone.databinding.ViewChargingLightSettingBinding;
import com.valneza.rondourphone.manager.handler.ConnectDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.ui.charging.adapter.LightSettingAdapter;
import com.valneza.rondourphone.ui.charging.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.common.TimeDiffTask;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

import java.util.ArrayList;
import java.util.List;

public class ChargingLightSettingView extends BaseActionView<ViewChargingLightSettingBinding> {

    /**
     * Limits how often the read commands are sent; connection events reset it before requesting.
     */
    TimeDiffTask task;
    private LightSettingAdapter adapter;
    /**
     * Holds the current brightness level and display time that the list rows are built from.
     */
    private LightSettingDataResult mInput;

    public ChargingLightSettingView(Context context) {
        super(context);
    }

    public ChargingLightSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingLightSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Row id 1 carries the level and id 2 the time, in that order; for level 50 and time 10 the
     * list is [(1,50), (2,10)].
     */
    private List<LightSetting> convertDataList(LightSettingDataResult input) {
        List<LightSetting> lightSettingList = new ArrayList<>();
        lightSettingList.add(new LightSetting(1, input.getLevel()));
        lightSettingList.add(new LightSetting(2, input.getTime()));
        return lightSettingList;
    }

    private void requestCmd() {
        // All three conditions must hold, so a hidden or disconnected view sends nothing and
        // leaves the task unmarked.
        if (BtManager.getInstance().isConnected() && isVisible() && task.isTaskTime()) {
            if (isZywl()) {
                BtManager.sendCmd(DeviceSetCmdWrapper.readDisplayTime());
                BtManager.sendCmd(DeviceSetCmdWrapper.readScreenBright());
            } else if (isZycx()) {
                // ZYCX asks for both values in one query, while ZYWL sends two separate reads.
                BtManager.sendCmd(ZycxCmdWrapper.queryParam(ZycxCmdWrapper.QueryParam.SCREEN_BRIGHT, ZycxCmdWrapper.QueryParam.DISPLAY_TIME));
            }
            task.update();
        }
    }

    @Override
    public ViewChargingLightSettingBinding getViewBinding(LayoutInflater inflater) {
        return ViewChargingLightSettingBinding.inflate(inflater, this, true);
    }

    @Override
    public void handleLiveDataEvent(BaseLiveDataEvent event) {
        super.handleLiveDataEvent(event);
        if (event.getDesc() == CMD.Common.CONNECTION_STATE) {
            ConnectDelegate.State state = (ConnectDelegate.State) event.getValue();
            // Only Success triggers a request; on failure the last shown values stay.
            if (state == ConnectDelegate.State.Success) {
                task.reset();
                requestCmd();
            }
        } else if (event.getDesc() == CMD.Common.DEVICE_CONNECTED_CHANGED) {
            task.reset();
            requestCmd();
        } else if (event.getDesc() == CMD.PROTOCOL_1.GET_SCREEN_BRIGHT) {
            int level = (Integer) event.getValue();
            // 99 is treated as full brightness; the level is rounded down to tens
            level = level == 99 ? 100 : level;
            mInput.setLevel(level / 10 * 10);
            adapter.setNewInstance(convertDataList(mInput));
        } else if (event.getDesc() == CMD.PROTOCOL_1.GET_DISPLAY_TIME) {
            int time = (Integer) event.getValue();
            // The display time is stored as received, without rounding.
            mInput.setTime(time);
            adapter.setNewInstance(convertDataList(mInput));
        } else if (event.getDesc() == CMD.PROTOCOL_2.SCREEN_BRIGHT) {
            // Protocol 2 replies are handled the same way as the protocol 1 ones above.
            int level = (Integer) event.getValue();
            level = level == 99 ? 100 : level;
            mInput.setLevel(level / 10 * 10);
            adapter.setNewInstance(convertDataList(mInput));
        } else if (event.getDesc() == CMD.PROTOCOL_2.DISPLAY_TIME) {
            int time = (Integer) event.getValue();
            mInput.setTime(time);
            adapter.setNewInstance(convertDataList(mInput));
        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        getBinding().rcyLightSetting.setAdapter(adapter);
        mInput = new LightSettingDataResult(activity);
        // Any change to mInput rebuilds the list through this callback.
        mInput.setCallback(new DataResult.Callback() {
            @Override
            public void onDataChanged() {
                adapter.setNewInstance(convertDataList(mInput));
            }
        });
        // Both values start at zero, and the list shows them until the device replies.
        mInput.setTime(0);
        mInput.setLevel(0);
        adapter.setNewInstance(convertDataList(mInput));
        getBinding().viewGestureEnter.setOnClickListener(v -> {
            // Clicking the entry calls launcher on mInput; the new values come back through its
            // callback.
            mInput.launcher();
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        task = new TimeDiffTask();
        adapter = new LightSettingAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mInput is created in initView, so this relies on initView having run.
        mInput.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the device again, subject to the connection, visibility and throttle
        // checks.
        requestCmd();
    }
}

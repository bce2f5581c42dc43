/*
 * Edits the headset's gesture mapping, where each list row pairs a key event with a left and a
 * right KeyFunction. The rows come from the launching intent through KeyEventSettingDataResult and
 * are replaced whenever a GET_KEY_SETTING message arrives on LiveDataBus. Tapping a row's left or
 * right label opens a list dialog of allowed functions. Confirming changes that row in place,
 * redraws the list and tells the presenter which side changed. Back press returns the current
 * settings as the activity result.
 */
package com.valneza.rondourphone.ui.headset.activity.gesture;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databind.common.KeyEventSettingDataResult;
import com.valneza.rondourphone.databinding.ActivityGestureSettingBinding;
import com.valneza.rondourphone.dialog.ListDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.enums.KeyEvent;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.ui.headset.adapter.GestureEventSettingAdapter;
import com.valneza.rondourphone.ui.headset.itemview.headset.gesture.ZycxGestureModeDelegate;
import com.valneza.rondourphone.ui.headset.presenter.GestureSettingPresenter;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.view.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GestureSettingActivity extends MvpActivity<GestureSettingPresenter, ActivityGestureSettingBinding> {
    private GestureEventSettingAdapter mAdapter;
    private KeyEventSettingDataResult mInput;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    /**
     * Builds the allowed functions per key event: CLICK and DOUBLE_CLICK get eight, LONG_CLICK
     * gets six (no PLAY_PAUSE or MODE_SWITCH), TRIPLE_CLICK gets only VOICE_HELPER and
     * MODE_SWITCH, and any other event an empty list, never null.
     */
    private List<KeyFunction> getByKeyEvent(KeyEvent keyEvent) {
        List<KeyFunction> keyFunctionList = new ArrayList<>();
        switch (keyEvent) {
            case CLICK:
            case DOUBLE_CLICK:
                keyFunctionList.add(KeyFunction.PLAY_PAUSE);
                keyFunctionList.add(KeyFunction.PREVIOUS);
                keyFunctionList.add(KeyFunction.NEXT);
                keyFunctionList.add(KeyFunction.VOICE_HELPER);
                keyFunctionList.add(KeyFunction.MODE_SWITCH);
                keyFunctionList.add(KeyFunction.EAX);
                keyFunctionList.add(KeyFunction.PANORAMIC_SOUND);
                keyFunctionList.add(KeyFunction.None);
                break;
            case LONG_CLICK:
                keyFunctionList.add(KeyFunction.PREVIOUS);
                keyFunctionList.add(KeyFunction.NEXT);
                keyFunctionList.add(KeyFunction.VOICE_HELPER);
                keyFunctionList.add(KeyFunction.EAX);
                keyFunctionList.add(KeyFunction.PANORAMIC_SOUND);
                keyFunctionList.add(KeyFunction.None);
                break;
            case TRIPLE_CLICK:
                keyFunctionList.add(KeyFunction.VOICE_HELPER);
                keyFunctionList.add(KeyFunction.MODE_SWITCH);
                break;
            default:
                break;
        }

        return keyFunctionList;
    }


    @Override
    public ActivityGestureSettingBinding getViewBinding() {
        return ActivityGestureSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The observer is tied to this activity's lifecycle. Of all bus messages, only
        // GET_KEY_SETTING is handled.
        LiveDataBus.messageEvent().observe(this, event -> {
            if (event.getDesc() == CMD.HeadSet.GET_KEY_SETTING) {
                // The list is stored in mInput first so the result returned on back press holds
                // the latest device settings, then the adapter's data is swapped for it.
                mInput.setKeyEventSettingList((List) event.getValue());
                mAdapter.setNewInstance(mInput.getKeyEventSettingList());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_gesture_action);
        mTitleLayout.enableSave(false);


        mAdapter = new GestureEventSettingAdapter();


        // The intent is parsed before any row is shown, so the adapter starts with the settings
        // passed in by the caller.
        mInput = new KeyEventSettingDataResult(this, true);
        mInput.parseIntent(getIntent());
        mAdapter.addData(mInput.getKeyEventSettingList());

        // A transparent 10dp vertical divider only adds spacing between rows.
        getBinding().rcyGestureEventSetting.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dp2px(10), Color.parseColor("#00000000")));
        getBinding().rcyGestureEventSetting.setAdapter(mAdapter);

        // Only the left and right labels trigger the listener; taps elsewhere on a row do nothing.
        mAdapter.addChildClickViewIds(R.id.tv_left_event, R.id.tv_right_event);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Assigned as a field initializer, so it already exists when initViews registers it with the
     * adapter.
     */
    final OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // While disconnected, no dialog opens.
            if (!isBleConnected()) {
                showDeviceDisconnected();
                return;
            }

            DataConvert.KeyEventSetting keyEventSetting = mAdapter.getItem(position);

            List<KeyFunction> keyFunctionList = null;
            // Choosing the list: the handler's own key functions; if that list is empty, every key
            // from the parser; and for a device named "TP100" in any letter case, the fixed TP100
            // set, which overrides both. When isZycx is false the list stays null as passed to the
            // dialog.
            if (isZycx()) {
                keyFunctionList = ZycxHeadSetDataHandler.INSTANCE.functionList.getKeyFunctions();
                if (keyFunctionList.isEmpty()) {
                    keyFunctionList = KeyFunction.ZycxParser.getAllKeys();
                }

                String type = MyApp.getInstance().getCurrentDevice().getDeviceName();
                if ("TP100".equalsIgnoreCase(type)) {
                   keyFunctionList = Arrays.asList(ZycxGestureModeDelegate.TP100);
                }
            }
            if (view.getId() == R.id.tv_left_event) {
                // The dialog opens with the row's current left function preselected.
                DialogUtil.list().showEditKeyFunction(GestureSettingActivity.this, keyFunctionList, keyEventSetting.left, new ListDialog.SimpleCallBack<KeyFunction>() {
                    @Override
                    public void onConfirm(KeyFunction data, Dialog dialog) {
                        super.onConfirm(data, dialog);
                        // A left battery level of 0 shows the disconnected toast and leaves the
                        // setting unchanged.
                        if (ZycxHeadSetDataHandler.INSTANCE.battery.leftBattery == 0) {
                            ToastUtil.show(GestureSettingActivity.this, R.string.public_tip_deviceDisconnect);
                            return;
                        }
                        // The row object is changed in place, so after the redraw the list shows
                        // the new choice without reloading; true tells the presenter this is the
                        // left side.
                        keyEventSetting.left = data;
                        mAdapter.notifyDataSetChanged();
                        mPresenter.onKeyEventSettingChanged(keyEventSetting.keyEvent, data, true);
                    }
                });

            } else if (view.getId() == R.id.tv_right_event) {
                DialogUtil.list().showEditKeyFunction(GestureSettingActivity.this, keyFunctionList, keyEventSetting.right, new ListDialog.SimpleCallBack<KeyFunction>() {
                    @Override
                    public void onConfirm(KeyFunction data, Dialog dialog) {
                        super.onConfirm(data, dialog);
                        // Same check as the left side, using the right battery level.
                        if (ZycxHeadSetDataHandler.INSTANCE.battery.rightBattery == 0) {
                            ToastUtil.show(GestureSettingActivity.this, R.string.public_tip_deviceDisconnect);
                            return;
                        }
                        keyEventSetting.right = data;
                        mAdapter.notifyDataSetChanged();
                        // false marks the right side for the presenter.
                        mPresenter.onKeyEventSettingChanged(keyEventSetting.keyEvent, data, false);
                    }
                });
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The result, including any edits made on this screen, is set before super.onBackPressed
        // closes the activity.
        mInput.setResult();
        super.onBackPressed();
    }
}

/*
 * Shows the headset's gesture (key event) settings in a list and opens an editing screen for them.
 * ZycxGestureModeDelegate fills mAdapter when the device reports its key settings. mInput, a
 * KeyEventSettingDataResult, carries the adapter's list to the editing screen, and its callback
 * puts the edited list back into the adapter. In debug builds the list is seeded with sample
 * settings so it shows content without a device.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.gesture;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databind.base.DataResult;
import com.valneza.rondourphone.databind.common.KeyEventSettingDataResult;
import com.valneza.rondourphone.databinding.ViewHeadsetGestureEventBinding;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.ui.headset.adapter.GestureEventAdapter;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.BuildModelUtil;

import java.util.List;

public class HSGestureModeView extends BaseActionView<ViewHeadsetGestureEventBinding,ZycxGestureModeDelegate> {
    
    /**
     * Package-private so the delegate can replace the list directly with setNewInstance.
     */
    GestureEventAdapter mAdapter;
    private ActivityResultLauncher<Intent> gestureSettingLauncher;
    private KeyEventSettingDataResult mInput;


    public HSGestureModeView(Context context) {
        super(context);
    }

    public HSGestureModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSGestureModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public ViewHeadsetGestureEventBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetGestureEventBinding.inflate(inflater,this,true);
    }

    @Override
    public ZycxGestureModeDelegate initDelegate() {
        return new ZycxGestureModeDelegate(this);
    }
    
    @Override
    public void initView(Context context) {
        super.initView(context);
        mAdapter = new GestureEventAdapter();
        // The header is part of the adapter itself, so it scrolls with the items.
        mAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.head_gesture_event,null));
        
        // Nested scrolling is off so the list scrolls together with its parent container.
        getBinding().rcyGestureEvent.setNestedScrollingEnabled(false);
        getBinding().rcyGestureEvent.setAdapter(mAdapter);
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here.
        mInput = new KeyEventSettingDataResult((AppCompatActivity) context);
        if (BuildModelUtil.isDebug()){
            List<DataConvert.KeyEventSetting> keyEventSettings = DataConvert.KeyEventSetting.debug802G();
            mInput.setKeyEventSettingList(keyEventSettings);
            mAdapter.setNewInstance(mInput.getKeyEventSettingList());
        }
        // When the editing screen returns a changed list, the adapter takes the new list from
        // mInput.
        mInput.setCallback(new DataResult.Callback() {
            @Override
            public void onDataChanged() {
                mAdapter.setNewInstance(mInput.getKeyEventSettingList());
            }
        });
        getBinding().viewGestureEnter.setOnClickListener(this::onBindClick);
    }

    /**
     * The adapter's current data is handed to mInput just before launching, so the editor starts
     * from what is on screen.
     */
    public void onBindClick(View view) {
        if (view.getId() == R.id.view_gesture_enter){
            mInput.setKeyEventSettingList(mAdapter.getData());
            mInput.launcher();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases mInput when the view is destroyed.
        mInput.release();
    }

    @Override
    public void reInit(){
        // Clears the old settings before the base reInit runs, so stale rows are not shown while
        // new data is requested.
        mAdapter.getData().clear();
        super.reInit();
    }
}

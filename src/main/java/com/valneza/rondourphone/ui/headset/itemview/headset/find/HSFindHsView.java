/*
 * Shows a switch and a left and a right headset image for making the earbuds ring so they can be
 * found. Clicks and switch changes go through sendCmd to the delegate, and the delegate calls
 * startAnimation back to show the ringing state. LRing and RRing hold each side's ringing state.
 * The user's clicks toggle them. startAnimation overwrites them whenever a command is sent or the
 * device reports a side's status. Clicks on either image count only while the switch is on.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.ViewHeadsetFindHeadsetBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.sdk.cmd.enums.FindMode;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.valneza.rondourphone.view.FindLeftSpreadView;
import com.valneza.rondourphone.view.FindRightSpreadView;

public class HSFindHsView extends BaseActionView<ViewHeadsetFindHeadsetBinding, BaseFindDelegate> {

    public HSFindHsView(Context context) {
        super(context);
    }

    public HSFindHsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSFindHsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Last known ringing state per side; a click rings or silences that side by flipping this
     * value.
     */
    private boolean LRing=false,RRing = false;

    @Override
    public ViewHeadsetFindHeadsetBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetFindHeadsetBinding.inflate(inflater,this,true);
    }

    @Override
    public BaseFindDelegate initDelegate() {
        // The delegate is picked by isZycx(); when it is false this returns null.
        if (isZycx()) {
            return new ZycxFindDelegate(this);
        }
        return null;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Turning the switch off clears both flags and stops both sides in one BOTH command;
        // turning it on sends nothing and only shows the find-device dialog.
        UiUtil.setOnCheckedChangeListener(getBinding().swSelector,(buttonView,isChecked)->{
            if (!isChecked){
                RRing = LRing = false;
                sendCmd(FindMode.BOTH,false);
            }else {
                DialogUtil.hint().showFindDeviceDialog(getContext(),null);
            }
        });
        getBinding().tvPlayerControlHint.setOnClickListener(this::onBindClick);
        getBinding().imgHeadsetLeft.setOnClickListener(this::onBindClick);
        getBinding().imgHeadsetRight.setOnClickListener(this::onBindClick);
    }


    /**
     * Toggles one side and sends the matching command, e.g. LRing false and a left click gives
     * LRing true and find(LEFT). The hint text is also routed here but falls to the default
     * branch, so it sends nothing.
     */
    public void onBindClick(View view) {
        boolean ring = false;
        FindMode findMode;
        switch (view.getId()){
            case R.id.img_headset_left:
                if (!getBinding().swSelector.isChecked()) return;
                ring = LRing = !LRing;
                findMode = FindMode.LEFT;
                break;
            case R.id.img_headset_right:
                if (!getBinding().swSelector.isChecked()) return;
                ring = RRing = !RRing;
                findMode = FindMode.RIGHT;
                break;
            default:return;
        }
        sendCmd(findMode,ring);
    }


    /**
     * Called after a reconnection; with the switch off it sends a separate stop for each side so
     * neither bud keeps ringing.
     */
    public void resumeFindState(){
        if (!getBinding().swSelector.isChecked()){
            sendCmd(FindMode.LEFT,false);
            sendCmd(FindMode.RIGHT,false);
        }
    }

    /**
     * Resets the UI after a failed connection by unchecking the switch and stopping both
     * animations; it sends no command.
     */
    public void showDisconnectState(){
        getBinding().swSelector.setChecked(false);
        startAnimation(FindMode.LEFT,false);
        startAnimation(FindMode.RIGHT,false);
    }

    /**
     * Routes the request to the delegate, which sends the device command and then calls
     * startAnimation.
     */
    public void sendCmd(FindMode mode,boolean ring){
        if (ring){
            mDelegate.find(mode);
        }else {
            mDelegate.stopFind(mode);
        }
    }

    /**
     * Sets the flags as well as the animation, so the next click toggles from the state the
     * delegate or device reported rather than from a stale one. BOTH sets both flags and both
     * animations together.
     */
    public void startAnimation(FindMode findMode,boolean ring){
        logger.d("findMode",findMode," start:",ring);
        if (findMode == FindMode.LEFT){
            LRing = ring;
            FindLeftSpreadView imgHeadsetLeft = getBinding().imgHeadsetLeft;
            if (ring){
                imgHeadsetLeft.startShadowSpreadAnimation();
            }else {
                imgHeadsetLeft.stopShadowSpreadAnimation();
            }
        }else if (findMode == FindMode.RIGHT){
            RRing = ring;
            FindRightSpreadView imgHeadsetRight = getBinding().imgHeadsetRight;
            if (ring){
                imgHeadsetRight.startShadowSpreadAnimation();
            }else {
                imgHeadsetRight.stopShadowSpreadAnimation();
            }
        }else if (findMode == FindMode.BOTH){
            LRing = ring;
            RRing = ring;
            FindLeftSpreadView imgHeadsetLeft = getBinding().imgHeadsetLeft;
            FindRightSpreadView imgHeadsetRight = getBinding().imgHeadsetRight;
            if (ring){
                imgHeadsetLeft.startShadowSpreadAnimation();
                imgHeadsetRight.startShadowSpreadAnimation();
            }else {
                imgHeadsetLeft.stopShadowSpreadAnimation();
                imgHeadsetRight.stopShadowSpreadAnimation();
            }
        }
    }


}

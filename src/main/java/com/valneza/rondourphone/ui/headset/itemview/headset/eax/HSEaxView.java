/*
 * Shows the Exa-mode control, an on/off switch plus two mode buttons, in step with the mode list
 * in ZycxHeadSetDataHandler.INSTANCE.functionList. Switch presses, button clicks and device
 * reports all end in onExaModeChanged(mode, isCall). That method checks the mode against the list
 * and updates clickability, the switch and the highlighted button. Only when isCall is true does
 * it hand the mode to the delegate, which in ZycxEaxDelegate sends it to the headset. initView
 * must run before any mode change, because it fills the buttons array that later steps loop over.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.eax;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.ViewHeadsetEaxInfoBinding;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.cmd.enums.ExaMode;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class HSEaxView extends BaseActionView<ViewHeadsetEaxInfoBinding, BaseExaDelegate> {
    /**
     * Holds the two mode buttons in display order. initView fills it, and the switch listener and
     * onExaModeChanged read it.
     */
    private MaterialButton[] buttons;

    public HSEaxView(Context context) {
        super(context);
    }

    public HSEaxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HSEaxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHeadsetEaxInfoBinding getViewBinding(LayoutInflater inflater) {
        return ViewHeadsetEaxInfoBinding.inflate(inflater, this, true);
    }

    @Override
    public BaseExaDelegate initDelegate() {
        return new ZycxEaxDelegate(this);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        buttons = new MaterialButton[]{getBinding().btnNoBlock, getBinding().btnNoiseDown};
        UiUtil.setOnCheckedChangeListener(getBinding().swSelector, (buttonView, isChecked) -> {
            // isPressed tells a user tap apart from the setChecked call in onExaModeChanged. That
            // call only syncs button clickability, so a device report is not sent back as a new
            // command.
            if (!buttonView.isPressed()) {
                for (MaterialButton button : buttons) {
                    button.setClickable(isChecked);
                }
                return;
            }
            // Turning the switch on picks NO_BLOCK when the headset lists it and NOISE_DOWN
            // otherwise. Turning it off asks for NORMAL, which onExaModeChanged may replace.
            onExaModeChanged(isChecked ? (ZycxHeadSetDataHandler.INSTANCE.functionList.getExaModes().contains(DataConvert.ExaMode.NO_BLOCK) ? ExaMode.NO_BLOCK : ExaMode.NOISE_DOWN) : ExaMode.NORMAL);
        });
        getBinding().tvControlHint.setOnClickListener(this::onBindClick);
        getBinding().btnNoBlock.setOnClickListener(this::onBindClick);
        getBinding().btnNoiseDown.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        ExaMode exaMode;
        switch (v.getId()) {
            case R.id.btn_no_block:
                exaMode = ExaMode.NO_BLOCK;
                break;
            case R.id.btn_noise_down:
                exaMode = ExaMode.NOISE_DOWN;
                break;
            // Any other view, tvControlHint included, leaves the mode unchanged.
            default:
                return;
        }
        onExaModeChanged(exaMode);
    }

    public void onExaModeChanged(ExaMode exaMode) {
        onExaModeChanged(exaMode, true);
    }

    public void onExaModeChanged(ExaMode exaMode, boolean isCall) {
        List<DataConvert.ExaMode> typeList = ZycxHeadSetDataHandler.INSTANCE.functionList.getExaModes();
        boolean isOpen = exaMode != ExaMode.NORMAL;
        // With an empty mode list no check is made, and any mode, NORMAL included, is shown as
        // given.
        if (!typeList.isEmpty()) {
            DataConvert.ExaMode type = DataConvert.ExaMode.NORMAL;
            switch (exaMode) {
                case NOISE_DOWN:
                    type = DataConvert.ExaMode.NOISE_DOWN;
                    break;
                case NO_BLOCK:
                    type = DataConvert.ExaMode.NO_BLOCK;
                    break;
            }
            // A mode the headset does not list, NORMAL included, is replaced through the user
            // path, which sends it. The replacement is NO_BLOCK, or NOISE_DOWN when NO_BLOCK is
            // not listed. That replacement is applied as given.
            ExaMode fallback = typeList.contains(DataConvert.ExaMode.NO_BLOCK) ? ExaMode.NO_BLOCK : ExaMode.NOISE_DOWN;
            if (!typeList.contains(type) && exaMode != fallback) {
                // The inner call gets exaMode equal to fallback, so this test fails there and the
                // recursion stops after one level. For example, NORMAL with the list [NOISE_DOWN]
                // becomes NOISE_DOWN.
                onExaModeChanged(fallback);
                return;
            }
            isOpen = exaMode != ExaMode.NORMAL;
        }
        for (MaterialButton button : buttons) {
            button.setClickable(isOpen);
        }
        getBinding().swSelector.setChecked(isOpen);
        // The highlight follows the final mode. NORMAL passes null, so no button is highlighted.
        switch (exaMode) {
            case NOISE_DOWN:
                toggleView(getBinding().btnNoiseDown, buttons);
                break;
            case NO_BLOCK:
                toggleView(getBinding().btnNoBlock, buttons);
                break;
            case NORMAL:
                toggleView(null, buttons);
                break;
        }
        // Device reports arrive with isCall false, so showing them sends nothing back.
        if (isCall) mDelegate.onExaModeChanged(exaMode);
    }

    @Override
    public void toggleView(View view, MaterialButton[] buttonList) {
        for (int i = 0; i < buttonList.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonList[i].getLayoutParams();
            int color;
            int backColor;
            int textSize;
            if (view == buttonList[i]) {
                params.weight = 1.3F;
                textSize = 20;
                color = getResources().getColor(R.color.color_white, getContext().getTheme());
                backColor = getResources().getColor(R.color.color_app, getContext().getTheme());
            } else {
                params.weight = 1.0F;
                textSize = 16;
                color = getResources().getColor(R.color.color_666666, getContext().getTheme());
                backColor = getResources().getColor(R.color.color_f8f8f8, getContext().getTheme());
            }

            buttonList[i].setTextColor(color);
            buttonList[i].setTextSize(textSize);
            buttonList[i].setBackgroundTintList(ColorStateList.valueOf(backColor));
            // The params object is edited in place, and setLayoutParams makes the layout apply the
            // new weight.
            buttonList[i].setLayoutParams(params);
        }
    }
}

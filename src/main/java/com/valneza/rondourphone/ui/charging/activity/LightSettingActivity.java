/*
 * Edits two display settings, brightness level in percent and display time in seconds, starting
 * from values that LightSettingDataResult parses from the launching Intent. Tapping a row opens a
 * wheel dialog seeded with the current value. Confirming it stores the value, updates the row text
 * and sends it to the device in the Zywl or Zycx command format. On back, mInput.setResult hands
 * the edited values back.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.databind.common.LightSettingDataResult;
import com.valneza.rondourphone.databinding.ActivityLightSettingBinding;
import com.valneza.rondourphone.dialog.WheelDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.DisplayTimeParamSet;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.ScreenBrightParamSet;
import com.valneza.rondourphone.view.SettingItemLayout;
import com.tools.base.wrapper.DeviceSetCmdWrapper;

/**
 * 灯光设置界面
 */
public class LightSettingActivity extends MvpActivity {

    protected LinearLayout parent;
    /**
     * Taken from the binding in initViews and used as click targets and value labels.
     */
    protected SettingItemLayout silLevel, silTime;

    /**
     * Holds the current level and time; the dialogs read and update it and onBackPressed returns
     * it.
     */
    private LightSettingDataResult mInput;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true)
                .parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityLightSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_brightness_setting);
        mTitleLayout.enableSave(false);
        // The class extends the raw MvpActivity, so the binding has to be cast to
        // ActivityLightSettingBinding.
        silLevel = ((ActivityLightSettingBinding) getBinding()).silLevel;
        silTime = ((ActivityLightSettingBinding) getBinding()).silTime;
        silLevel.setOnClickListener(this::onBindClick);
        silTime.setOnClickListener(this::onBindClick);

        mInput = new LightSettingDataResult(this, true);
        mInput.parseIntent(getIntent());

        // A level of 80 shows as "80%" and a time of 10 as "10s".
        silLevel.setDesc(mInput.getLevel() + "%");
        silTime.setDesc(mInput.getTime() + "s");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The edited values are handed back through mInput after the default back handling.
        mInput.setResult();
        finish();
    }

    public void onBindClick(View view) {
        // While disconnected no dialog opens, so values cannot be changed without reaching the
        // device.
        if(!isBleConnected()) {
            showDeviceDisconnected();
            return ;
        }
        // Views other than the two rows fall through and do nothing.
        switch (view.getId()) {
            // 亮度级别
            case R.id.sil_level:
                DialogUtil.wheel().showLightLevel(this, mInput.getLevel(), new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer value, Integer value2, Dialog dialog) {
                        super.onConfirm(value, value2, dialog);
                        // Stored first so the label and the command below both use the confirmed
                        // value.
                        mInput.setLevel(value);
                        silLevel.setDesc(mInput.getLevel() + "%");
                        if (isZywl()) {
                            // Zywl takes the level plus a second argument of 0, while Zycx wraps
                            // the level in ScreenBrightParamSet.
                            BtManager.sendCmd(DeviceSetCmdWrapper.writeScreenBright(mInput.getLevel(), 0));
                        } else {
                            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new ScreenBrightParamSet(mInput.getLevel())));
                        }
                    }
                });
                break;
            // 亮度时间
            case R.id.sil_time:
                // Same flow as the level row, with the value in seconds.
                DialogUtil.wheel().showDisplayTime(this, mInput.getTime(), new WheelDialog.SimpleCallBack<Integer, Integer>() {
                    @Override
                    public void onConfirm(Integer value, Integer value2, Dialog dialog) {
                        super.onConfirm(value, value2, dialog);
                        mInput.setTime(value);
                        silTime.setDesc(mInput.getTime() + "s");
                        if (isZywl()) {
                            // Zywl writes the time directly, while Zycx wraps it in
                            // DisplayTimeParamSet.
                            BtManager.sendCmd(DeviceSetCmdWrapper.writeDisplayTime(mInput.getTime()));
                        } else {
                            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new DisplayTimeParamSet(mInput.getTime())));
                        }
                    }
                });
                break;
        }
    }
}

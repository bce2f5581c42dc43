/*
 * Edits one alarm's time and weekday repeats and hands the result back to the list screen. The
 * clock comes from the launching intent through SmartClockDataResult. When none is passed, a new
 * clock is built with id -1, set to the current time, enabled and with no repeat days. The time
 * and repeat dialogs write straight into that clock object and refresh the matching row label. The
 * title-bar button returns the clock through setResult and closes the screen.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.SmartClock;
import com.valneza.rondourphone.databind.common.SmartClockDataResult;
import com.valneza.rondourphone.databinding.ActivityClockEditBinding;
import com.valneza.rondourphone.dialog.CheckedItemDialog;
import com.valneza.rondourphone.dialog.WheelDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 闹钟编辑
 */
public class ClockEditActivity extends MvpActivity<BasePresenter, ActivityClockEditBinding> {

    /**
     * Holds the clock being edited; both dialogs change the object it returns.
     */
    private SmartClockDataResult smartClockInput;

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder binder = new MvpBindSetting.Builder();
        binder.attachTitleLayout(true).parentId(R.id.parent);
        return binder.build();
    }

    @Override
    public ActivityClockEditBinding getViewBinding() {
        return ActivityClockEditBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_alarm_edit);
        // Confirming returns the clock as edited so far; leaving any other way skips setResult.
        mTitleLayout.ivTitleRight.setOnClickListener(view -> {
            smartClockInput.setResult();
            finish();
        });
        // Created before the intent is parsed so that getSmartClock can return the passed clock or
        // null.
        smartClockInput = new SmartClockDataResult(this, true);
        smartClockInput.parseIntent(getIntent());
        SmartClock smartClock = smartClockInput.getSmartClock();
        // Null means a new alarm; id -1 is what ClockActivity treats as a clock to add rather than
        // update.
        if (smartClock == null) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            smartClock = new SmartClock(-1, true, hour, minute);
            // Seven zeros give one slot per weekday with none selected, matching the seven labels
            // in the repeat dialog.
            smartClock.setRepeats(new int[]{0, 0, 0, 0, 0, 0, 0});
            smartClockInput.setSmartClock(smartClock);
        }
        ((ActivityClockEditBinding) getBinding()).silTime.setDesc(smartClock.getFormatTime());
        ((ActivityClockEditBinding) getBinding()).silRepeat.setDesc(smartClock.getFormatRepeats(this));
        ((ActivityClockEditBinding) getBinding()).silTime.setOnClickListener(this::onBindClick);
        ((ActivityClockEditBinding) getBinding()).silRepeat.setOnClickListener(this::onBindClick);
    }


    /**
     * Bound to both rows in initViews; the row's view id picks which dialog opens.
     */
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.sil_time:
                // The wheel opens at the clock's current hour and minute.
                DialogUtil.wheel().showSmartClock(this
                        , smartClockInput.getSmartClock().getStartHour()
                        , smartClockInput.getSmartClock().getStartMinute()
                        , new WheelDialog.SimpleCallBack<Integer, Integer>() {
                            @Override
                            public void onConfirm(Integer integer
                                    , Integer integer2
                                    , Dialog dialog) {
                                // Hour and minute are written only on confirm, so cancelling
                                // leaves the clock unchanged.
                                smartClockInput.getSmartClock().setStartHour(integer);
                                smartClockInput.getSmartClock().setStartMinute(integer2);
                                ((ActivityClockEditBinding) getBinding())
                                        .silTime.setDesc(smartClockInput.getSmartClock()
                                        .getFormatTime());
                            }
                        });
                break;
            case R.id.sil_repeat:
                // Label index i matches repeats[i], so the dialog's selected positions map
                // directly onto repeat slots.
                String[] week = {
                        getString(R.string.public_detail_week_0)
                        , getString(R.string.public_detail_week_1)
                        , getString(R.string.public_detail_week_2)
                        , getString(R.string.public_detail_week_3)
                        , getString(R.string.public_detail_week_4)
                        , getString(R.string.public_detail_week_5)
                        , getString(R.string.public_detail_week_6)
                };
                DialogUtil.check().showRepeatDialog(this
                        , Arrays.asList(week)
                        , smartClockInput.getSmartClock().getFormatRepeatsList(this)
                        , new CheckedItemDialog.SimpleCallBack<String>() {
                            @Override
                            public void onConfirm(List<String> strings
                                    , List<Integer> integers
                                    , Dialog dialog) {
                                // Each slot is rewritten, so days that are deselected are cleared;
                                // e.g. selected positions [0, 2] give {1, 0, 1, 0, 0, 0, 0}.
                                int[] repeats = smartClockInput.getSmartClock().getRepeats();
                                for (int i = 0; i < repeats.length; i++) {
                                    if (integers.contains(i)) {
                                        repeats[i] = 1;
                                    } else {
                                        repeats[i] = 0;
                                    }
                                }
                                ((ActivityClockEditBinding) getBinding())
                                        .silRepeat.setDesc(smartClockInput.getSmartClock().getFormatRepeats(ClockEditActivity.this));
                            }
                        });
                break;
            // Other views do nothing.
            default:
        }
    }
}

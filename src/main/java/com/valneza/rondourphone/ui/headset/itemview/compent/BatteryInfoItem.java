/*
 * Compound view that inflates one battery row into itself, showing an icon, a progress bar, a
 * percentage and a description. update draws a new reading; a reading of zero or less still sets
 * the bar but blanks both texts.
 */
package com.valneza.rondourphone.ui.headset.itemview.compent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.databinding.ViewHeadsetBatteryInfoBinding;
import com.valneza.rondourphone.util.StringUtil;

public class BatteryInfoItem extends LinearLayout {
    protected ImageView imgType;
    protected ProgressBar progressBar;
    protected TextView tvBatteryDesc;
    protected TextView tvBattery;

    public BatteryInfoItem(Context context) {
        super(context);
        init(context);
    }

    public BatteryInfoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BatteryInfoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the inflated layout as this view's child, so no separate addView
        // is needed.
        ViewHeadsetBatteryInfoBinding binding = ViewHeadsetBatteryInfoBinding.inflate(LayoutInflater.from(context), this, true);
        imgType = binding.imgType;
        progressBar = binding.progress;
        tvBattery = binding.tvBattery;
        tvBatteryDesc = binding.tvBatteryDesc;
    }

    public void update(@DrawableRes int img, int battery,String desc) {
        imgType.setImageResource(img);
        // ProgressBar clamps the value to its range, so a negative reading shows as empty.
        progressBar.setProgress(battery);

        // For battery 75 the label reads 75% and the description is shown; for 0 or a negative
        // value both texts are cleared.
        if( battery > 0 ){
            tvBattery.setText(StringUtil.format("%d%%",battery));
            tvBatteryDesc.setText(desc);
        }else{
            tvBatteryDesc.setText("");
            tvBattery.setText("");
        }
    }
}

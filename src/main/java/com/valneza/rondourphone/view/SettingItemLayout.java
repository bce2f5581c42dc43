/*
 * Builds one settings row by inflating SettingItemBinding into this LinearLayout. The item title
 * and whether the divider line shows come from styled attributes when the view is created. Callers
 * then set the description or reach both text views through getters. toggleToSwitchLayoutParams
 * restyles the title and adjusts paddings on both texts.
 */
package com.valneza.rondourphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.SettingItemBinding;
import com.valneza.rondourphone.util.ScreenUtil;
import com.valneza.rondourphone.util.ui.UiUtil;

public class SettingItemLayout extends LinearLayout {

    SettingItemBinding binding;

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated views as children of this layout.
        binding = SettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.setting_item);
        // getString returns null when the attribute is missing, which leaves the title empty.
        String itemText = typedArray.getString(1);
        binding.tvItemText.setText(itemText);
        // The divider is hidden unless the attribute is set to true.
        boolean showLine = typedArray.getBoolean(0, false);
        UiUtil.setVisibility(binding.vwLine, showLine);
        typedArray.recycle();
    }



    /**
     * Returned views are the live children, so changes made by callers show at once.
     */
    public TextView getTvDesc() {
        return binding.tvDesc;
    }

    public TextView getTvItemText() {
        return binding.tvItemText;
    }

    public void setDesc(String text) {
        binding.tvDesc.setText(text);
    }

    public void toggleToSwitchLayoutParams() {
        // setTextSize with a bare number uses sp.
        binding.tvItemText.setTextSize(18);
        binding.tvItemText.setTextColor(getResources().getColor(R.color.color_333333));
        // Relative padding, so in right-to-left layouts the 10 dp goes on the title's start side
        // and the description's end side; the other paddings are kept.
        binding.tvItemText.setPaddingRelative(ScreenUtil.dp2px(10.0f), binding.tvItemText.getPaddingTop(), binding.tvItemText.getPaddingEnd(), binding.tvItemText.getPaddingBottom());
        binding.tvDesc.setPaddingRelative(binding.tvDesc.getPaddingStart(), binding.tvDesc.getPaddingTop(), ScreenUtil.dp2px(10.0f), binding.tvDesc.getPaddingBottom());
    }
}

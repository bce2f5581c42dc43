/*
 * A LinearLayout row with a title and a switch, set up from the switch_layout styleable
 * attributes. init reads the title, inflates the binding, applies the title and icon flag, routes
 * title clicks to onBindClick, and then reads tips. The click handler shows a hint dialog with the
 * title and tips when tips is not empty. Callers read and set the switch with isChecked and
 * setSwSelector, change the title with setItemText, and watch the switch through UiUtil's listener
 * helper.
 */
package com.valneza.rondourphone.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.CustomSwitchLayoutBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.util.ui.UiUtil;

public class SwitchLayout extends LinearLayout {
    CustomSwitchLayoutBinding binding;

    public String tips;

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //将布局文件拆分 分别绑定用户定义的attrs获取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.switch_layout);
        String title = a.getString(0);
        //将传递进来的属性层叠覆盖原有值
        binding = CustomSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvItemText.setText(title);

        // The default of true keeps the left icon unless the attribute is set to false.
        boolean leftIcon = a.getBoolean(2, true);
        if (!leftIcon)
            binding.tvItemText.setCompoundDrawables(null, null, null, null);

        // The listener is attached before tips is read, but tips is only checked on a click, and
        // by then init has finished.
        binding.tvItemText.setOnClickListener(this::onBindClick);
        tips = a.getString(1);
        a.recycle();
    }

    public boolean isChecked() {
        return binding.swSelector.isChecked();
    }

    public void onBindClick(View v) {
        if (v.getId() != R.id.tv_item_text)
            return;

        // An absent attribute leaves tips null, so the click is ignored and no dialog opens.
        if (TextUtils.isEmpty(tips))
            return;

        DialogUtil.hint().show(getContext(),
                binding.tvItemText.getText().toString(), tips);
    }

    /** 用户调用的方法 设置标题文字*/
    public void setItemText(String s) {
        binding.tvItemText.setText(s);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        UiUtil.setOnCheckedChangeListener(binding.swSelector, listener);
    }

    public void setSwSelector(boolean b) {
        binding.swSelector.setChecked(b);
    }
}

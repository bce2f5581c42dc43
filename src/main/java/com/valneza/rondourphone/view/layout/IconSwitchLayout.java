/*
 * A LinearLayout row with a title and a switch, set up from the switch_layout styleable
 * attributes. init inflates the binding, then reads the title (index 0), tips (1) and icon flag
 * (2), and routes title clicks to onBindClick. That handler shows a hint dialog with the title and
 * tips. Callers set the switch through setSwSelector and watch it through
 * setOnCheckedChangeListener, which goes through UiUtil.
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

public class IconSwitchLayout extends LinearLayout {
    private CustomSwitchLayoutBinding binding;

    public String tips;

    public IconSwitchLayout(Context context) {
        this(context, null);
    }

    public IconSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = CustomSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        //将布局文件拆分 分别绑定用户定义的attrs获取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.switch_layout);
        String title = a.getString(0);
        binding.tvItemText.setText(title);

        // The default of true keeps the left icon when the attribute is absent.
        boolean leftIcon = a.getBoolean(2, true);
        if (!leftIcon)
            binding.tvItemText.setCompoundDrawables(null, null, null, null);

        tips = a.getString(1);
        a.recycle();

        binding.tvItemText.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        // Only the title view is wired to this handler, and the id check stops other views passed
        // in from opening the dialog.
        if (v.getId() != R.id.tv_item_text)
            return;

        // Tips is null when the attribute is absent. An empty or null value means clicks do
        // nothing.
        if (!TextUtils.isEmpty(tips))
            DialogUtil.hint().show(getContext(),
                    binding.tvItemText.getText().toString(), tips);
    }

    /** 用户调用的方法 设置开关的选中监听*/
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        UiUtil.setOnCheckedChangeListener(binding.swSelector, listener);
    }

    public void setSwSelector(boolean b) {
        binding.swSelector.setChecked(b);
    }
}

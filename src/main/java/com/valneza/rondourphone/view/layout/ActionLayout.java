/*
 * A LinearLayout row that inflates its own binding and shows a title and description taken from
 * the action_layout styleable attributes. It also keeps a tips string for callers. All setup runs
 * once in init during construction, so setDesc can always reach the binding.
 */
package com.valneza.rondourphone.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.CustomActionLayoutBinding;

public class ActionLayout extends LinearLayout {
    private CustomActionLayoutBinding binding;
    public String tips;

    public ActionLayout(Context context) {
        this(context, null);
    }

    public ActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = CustomActionLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        //将布局文件拆分 分别绑定用户定义的attrs获取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.action_layout);
        // Indices are positions within R.styleable.action_layout: 1 is the title, 0 the
        // description, 2 the tips and 3 the icon flag.
        String title = a.getString(1);
        binding.tvItemText.setText(title);
        String desc = a.getString(0);
        binding.tvItemDesc.setText(desc);

        //把标签代表的意义传过来
        tips = a.getString(2);

        // The flag defaults to true, so the title's drawables are cleared only when the attribute
        // is set to false.
        if (!a.getBoolean(3, true)) {
            binding.tvItemText.setCompoundDrawables(null, null, null, null);
        }
        // Recycle after the last read, because the TypedArray must not be touched afterwards.
        a.recycle();
    }

    /**
     * 给用户调用的方法，可在当前类直接进行其他逻辑设置
     */
    public void setDesc(String desc) {
        binding.tvItemDesc.setText(desc);
    }

}

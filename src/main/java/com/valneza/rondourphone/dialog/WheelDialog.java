/*
 * Shows a dialog with one or two scroll wheels and reports the chosen values to a callback when
 * the user confirms. A Builder collects the item lists, preselected values, indicator labels and
 * callback, and initBuilder copies them into the dialog's fields. initView fills the first wheel,
 * then the second, and wires the two buttons. Each wheel's change listener overwrites the matching
 * selectValue field, so the confirm button passes the latest selections to onConfirm and then
 * dismisses. setPicker1 and setPicker2 read the copied fields, so initBuilder must run before
 * initView.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogWheelBinding;
import com.valneza.rondourphone.view.wheel.WheelPicker;

import java.util.List;

public class WheelDialog<T, M> extends BaseDialog<WheelDialog.Builder<T, M>, DialogWheelBinding> {
    private CallBack<T, M> callBack;
    private String indicatorText;
    private String indicatorText2;
    /**
     * Current selection of the first wheel. It starts as the builder's value, becomes the first
     * item when that is null, and then follows the wheel listener. It is the value onConfirm
     * receives.
     */
    private T selectValue;
    private M selectValue2;
    /**
     * Items of the second wheel. A null or empty list hides that wheel, and selectValue2 then
     * keeps the builder's value.
     */
    private List<M> value2;
    private List<T> values;

    // 参数说明:
    // T:第一个滚轮的值类型
    // M:第二个滚轮的值类型

    private WheelDialog(Builder<T, M> builder) {
        // Passes the builder's context and the builder itself to BaseDialog; the fields are filled
        // from the builder in initBuilder, not here.
        super(builder.context, builder);
    }

    private void setPicker1() {
        // 初始化第一个滚轮;选中项不在范围内时不改变滚轮位置
        if (values.isEmpty()) {
            return;
        }
        binding.picker1.setIndicatorText(indicatorText);
        binding.picker1.setDataList(values);
        if (this.selectValue != null) {
            for (int i = 0; i < values.size(); i++) {
                T value = values.get(i);
                if (value.equals(this.selectValue)) {
                    binding.picker1.setCurrentPosition(i);
                    break;
                }
            }
        } else {
            // With no preselection, the first item becomes both the stored value and the wheel
            // position, so confirming without scrolling reports values.get(0).
            selectValue = values.get(0);
            binding.picker1.setCurrentPosition(0);
        }
        // Only onWheelSelected updates the stored value; the position argument is not used.
        binding.picker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {
            @Override
            public void onWheelSelected(T item, int position) {
                selectValue = item;
            }
        });
    }

    private void setPicker2() {
        // 初始化第二个滚轮;没有数据时隐藏
        if (value2 == null || value2.isEmpty()) {
            // When the wheel is hidden, selectValue2 keeps the builder's value, so onConfirm
            // receives that value, or null if none was set.
            binding.picker2.setVisibility(View.GONE);
            return;
        }
        binding.picker2.setIndicatorText(indicatorText2);
        binding.picker2.setDataList(value2);
        // Uses the same equals-based lookup as the first wheel. Example: value2 [a, b, c] with
        // selectValue2 c moves the wheel to position 2, and the first equal item wins.
        if (this.selectValue2 != null) {
            for (int i = 0; i < value2.size(); i++) {
                M value = value2.get(i);
                if (value.equals(this.selectValue2)) {
                    binding.picker2.setCurrentPosition(i);
                    break;
                }
            }
        } else {
            // Defaulting to the first item means onConfirm gets value2.get(0) if the user never
            // scrolls this wheel.
            selectValue2 = value2.get(0);
            binding.picker2.setCurrentPosition(0);
        }
        binding.picker2.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<M>() {
            @Override
            public void onWheelSelected(M item, int position) {
                selectValue2 = item;
            }
        });
    }

    @Override
    public DialogWheelBinding getViewBinding(LayoutInflater inflater) {
        // Inflates the layout whose picker1, picker2, tvCancel and tvConfirm views the rest of the
        // class uses.
        return DialogWheelBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder<T, M> builder) {
        // Copies every builder field into the dialog without checks, so the values list must have
        // been set on the builder.
        super.initBuilder(builder);
        this.context = builder.context;
        this.values = builder.values;
        this.value2 = builder.value2;
        this.callBack = builder.callBack;
        this.selectValue = builder.selectValue;
        this.selectValue2 = builder.selectValue2;
        this.indicatorText = builder.indicatorText;
        this.indicatorText2 = builder.indicatorText2;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Both wheels are filled before the click listeners are attached; each picker method may
        // return early on empty data.
        setPicker1();
        setPicker2();
        binding.tvCancel.setOnClickListener(this::onBindClick);
        binding.tvConfirm.setOnClickListener(this::onBindClick);
    }

    /**
     * Cancel only dismisses and does not call callBack.onCancel. Confirm calls onConfirm with the
     * current selections and then dismisses. Clicks on any other view do nothing.
     */
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // A null callback is allowed; confirm then just closes the dialog.
            if (callBack != null) {
                callBack.onConfirm(this.selectValue, this.selectValue2, this);
            }
            dismiss();
        }
    }

    /**
     * 滚轮对话框属性参数建造者,辅助创建滚轮对话框
     *
     * @param <T> 第一个滚轮的值类型
     * @param <M> 第二个滚轮的值类型
     */
    public static final class Builder<T, M> {
        /**
         * Plain holders read once by initBuilder. Setting a field after build does not affect a
         * dialog that has already been built.
         */
        private CallBack<T, M> callBack;
        private Context context;
        private String indicatorText;
        private String indicatorText2;
        private T selectValue;
        private M selectValue2;
        private List<M> value2;
        private List<T> values;

        /**
         * 通过建造者中的参数,创建滚轮对话框
         *
         * @return 创建的滚轮对话框
         */
        public WheelDialog<T, M> build() {
            return new WheelDialog<>(this);
        }

        /**
         * 设置选择结果回调
         *
         * @param callBack 选择弹窗回调
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> callBack(CallBack<T, M> callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * 设置滚轮对话框显示的宿主上下文
         *
         * @param context 上下文
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Label for the first wheel's indicator, passed as is to setIndicatorText.
         */
        public Builder indicatorText(String indicatorText) {
            this.indicatorText = indicatorText;
            return this;
        }

        /**
         * Label for the second wheel's indicator, used only when value2 is non-empty.
         */
        public Builder indicatorText2(String indicatorText2) {
            this.indicatorText2 = indicatorText2;
            return this;
        }

        /**
         * 设置第一个滚轮的选中项
         *
         * @param selectValue 选中项
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> selectValue(T selectValue) {
            this.selectValue = selectValue;
            return this;
        }

        /**
         * 设置第二个滚轮的选中项
         *
         * @param selectValue2 选中项
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> selectValue2(M selectValue2) {
            this.selectValue2 = selectValue2;
            return this;
        }

        /**
         * 设置第二个滚轮的选择范围值
         *
         * @param value2 选择范围值
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> value2(List<M> value2) {
            this.value2 = value2;
            return this;
        }

        /**
         * 设置第一个滚轮的选择范围值
         *
         * @param values 选择范围值
         * @return 滚轮对话框属性参数建造者
         */
        public Builder<T, M> values(List<T> values) {
            this.values = values;
            return this;
        }

    }

    /**
     * Both methods do nothing, so a caller can extend this and override only the method it needs.
     */
    public static class SimpleCallBack<T, M> implements CallBack<T, M> {
        @Override
        public void onCancel(Dialog dialog) {

        }

        @Override
        public void onConfirm(T t, M m, Dialog dialog) {

        }
    }

    /**
     * 滚轮弹窗的数据回调
     *
     * @param <T> 第一个滚轮的值类型
     * @param <M> 第二个滚轮的值类型
     */
    public interface CallBack<T, M> {
        /**
         * The cancel button in onBindClick only dismisses and does not call this.
         */
        void onCancel(Dialog dialog);

        /**
         * Receives the two current selections. The second may be the builder's value or null when
         * the second wheel is hidden.
         */
        void onConfirm(T selectValue1, M selectValue2, Dialog dialog);
    }
}

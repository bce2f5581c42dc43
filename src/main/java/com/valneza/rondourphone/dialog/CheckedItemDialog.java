/*
 * Multi-choice list dialog whose builder supplies the items, the items to pre-select and a
 * callback that both renders each row and receives the result. initView marks the pre-selected
 * items in a CheckedDialogAdapter and toggles selection on item clicks. On confirm, it maps the
 * selected indexes back to items, calls the callback and dismisses.
 */
package com.valneza.rondourphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.DialogListBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckedItemDialog<T> extends
    BaseDialog<CheckedItemDialog.Builder<T>, DialogListBinding> {
    private List<T> values;
    private CallBack<T> callBack;
    private List<T> selectValue;
    CheckedDialogAdapter<T> mAdapter;

    /**
     * Private so the dialog is created only through Builder.build; the builder's context must be
     * an AppCompatActivity.
     */
    private CheckedItemDialog(Builder<T> builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogListBinding getViewBinding(LayoutInflater inflater) {
        return DialogListBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder<T> builder) {
        super.initBuilder(builder);
        this.values = builder.values;
        this.callBack = builder.callBack;
        this.selectValue = builder.selectValue;
        this.context = builder.context;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // With an empty list nothing below runs: no adapter is attached and the buttons get no
        // click listeners.
        if (values.isEmpty()) {
            return;
        }
        mAdapter = new CheckedDialogAdapter<>(callBack);
        mAdapter.addData(values);
        // Each item is compared by equals with every pre-selected value, stopping at the first
        // match; e.g. values [a, b, c] with selectValue [c, a] mark indexes 0 and 2. selectValue
        // must be non-null whenever values is non-empty.
        for (int i = 0; i < values.size(); i++) {
            T item = values.get(i);
            for (T select : selectValue) {
                if (item.equals(select)) {
                    mAdapter.addSelectIndex(i);
                    break;
                }
            }
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view,
                                    int position) {
                mAdapter.toggle(position);
                // A full refresh redraws every row, so convert re-reads each check mark from the
                // adapter's map.
                mAdapter.notifyDataSetChanged();
            }
        });
        binding.rcyList.setAdapter(mAdapter);
        binding.tvCancel.setOnClickListener(this::onBindClick);
        binding.tvConfirm.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            if (null != callBack) {
                List<T> list = new ArrayList<>();
                // The item list is built in the same order as the indexes, so list and ints line
                // up position by position.
                List<Integer> ints = mAdapter.getSelectIndexs();
                for (Integer index : ints) {
                    list.add(values.get(index));
                }
                callBack.onConfirm(list, ints, CheckedItemDialog.this);
            }
            // The dialog closes on confirm even without a callback.
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (null != callBack) callBack.onCancel(CheckedItemDialog.this);
            dismiss();
        }
    }

    /**
     * Extends the row-rendering callback, so one object fills each row through convertData and
     * also receives the confirm or cancel result.
     */
    public interface CallBack<T> extends ListDialogAdapter.CallBack<T> {
        void onConfirm(List<T> list, List<Integer> indexs, Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class SimpleCallBack<T> implements CallBack<T> {
        @Override
        public void convertData(BaseViewHolder baseViewHolder, T t) {
            // Shows each item's String.valueOf text, so a null item shows as "null".
            baseViewHolder.setText(R.id.tv_list_dialog, String.valueOf(t));
        }

        @Override
        public void onConfirm(List<T> list, List<Integer> indexs, Dialog dialog) {
        }

        @Override
        public void onCancel(Dialog dialog) {
        }
    }

    public static final class Builder<T> {
        private List<T> values;
        private CallBack<T> callBack;
        private List<T> selectValue;
        private Context context;

        public CheckedItemDialog<T> build() {
            return new CheckedItemDialog<>(this);
        }

        public Builder<T> callBack(CallBack<T> val) {
            callBack = val;
            return this;
        }

        public Builder<T> context(Context val) {
            context = val;
            return this;
        }

        public Builder<T> selectValue(List<T> val) {
            selectValue = val;
            return this;
        }

        public Builder<T> values(List<T> val) {
            values = val;
            return this;
        }
    }
}

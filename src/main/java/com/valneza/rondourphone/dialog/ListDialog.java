/*
 * A single-choice list dialog. Builder supplies the values, an optional preselected value and a
 * callback. initView fills a ListDialogAdapter, marks the starting row and moves that mark on each
 * tap while recording the tapped item in selectValue. Confirm hands selectValue to onConfirm. The
 * same callback object also draws each row, because ListDialog.CallBack extends the adapter's
 * callback.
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

import java.util.List;

public class ListDialog<T> extends BaseDialog<ListDialog.Builder<T>,DialogListBinding> {
    private List<T> values;
    private CallBack<T> callBack;
    /**
     * Holds the value reported on confirm: the builder's preselection, the first item when none is
     * given, or the last tapped item.
     */
    private T selectValue;

    /**
     * Stays null when the value list is empty, because initView returns before creating it.
     */
    ListDialogAdapter<T> mAdapter;

    private ListDialog(Builder<T> builder) {
        super(builder.context, builder);
    }

    @Override
    public DialogListBinding getViewBinding(LayoutInflater inflater) {
        return DialogListBinding.inflate(inflater);
    }

    @Override
    public void initBuilder(Builder<T> t) {
        super.initBuilder(t);
        this.values = t.values;
        this.callBack = t.callBack;
        this.selectValue = t.selectValue;
        this.context = t.context;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // With an empty list the method returns before the adapter, the row click listener and the
        // two button listeners are set up.
        if (values.isEmpty()) return;
        mAdapter = new ListDialogAdapter<>(callBack);
        mAdapter.addData(values);
        if (selectValue != null) {
            // Only mark an item when the preselected value is in the list
            for (int i = 0, m = values.size(); i < m; i++) {
                // Matching uses equals, and the loop stops at the first match, so with duplicates
                // the earliest equal item is marked.
                if (values.get(i).equals(selectValue)) {
                    mAdapter.setSelectIndex(i);
                    break;
                }
            }
        }else {
            // With no preselection the first item becomes both the marked row and the confirmed
            // value; values [A, B] gives A until a row is tapped.
            selectValue = values.get(0);
            mAdapter.setSelectIndex(0);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mAdapter.setSelectIndex(position);
                selectValue = mAdapter.getItem(position);
                // Every row is rebound so that the previously marked row loses its highlight,
                // since setSelectIndex alone refreshes nothing.
                mAdapter.notifyDataSetChanged();
            }
        });
        binding.rcyList.setAdapter(mAdapter);
        binding.tvCancel.setOnClickListener(this::onBindClick);
        binding.tvConfirm.setOnClickListener(this::onBindClick);
    }

    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Confirm reports through onConfirm and cancel through onCancel; both then
                // dismiss.
                if (callBack != null) callBack.onConfirm(selectValue, this);
                dismiss();
                break;
            case R.id.tv_cancel:
                if (callBack != null) callBack.onCancel(this);
                dismiss();
                break;
        }
    }

    /**
     * Extending the adapter callback lets one object both render rows through convertData and
     * receive the confirm or cancel result.
     */
    public interface CallBack<T>  extends ListDialogAdapter.CallBack<T>{
        void onConfirm(T value, Dialog dialog);

        void onCancel(Dialog dialog);
    }



    public static final class Builder<T> {
        private List<T> values;
        private CallBack<T> callBack;
        private T selectValue;
        private Context context;

        public ListDialog<T> build() {
            return new ListDialog<>(this);
        }

        public Builder<T> callBack(CallBack<T> val) {
            callBack = val;
            return this;
        }

        public Builder<T> context(Context val) {
            context = val;
            return this;
        }

        public Builder<T> selectValue(T val) {
            selectValue = val;
            return this;
        }

        public Builder<T> values(List<T> val) {
            values = val;
            return this;
        }
    }


    /**
     * Rows show String.valueOf(item), so a null item appears as the text null; onConfirm and
     * onCancel do nothing, leaving the dialog to dismiss itself.
     */
    public static class SimpleCallBack<T> implements ListDialog.CallBack<T> {
        @Override
        public void convertData(BaseViewHolder holder, T item) {
            holder.setText(R.id.tv_list_dialog, String.valueOf(item));
        }

        @Override
        public void onConfirm(T value, Dialog dialog) {

        }

        @Override
        public void onCancel(Dialog dialog)
        {

        }
    }
}

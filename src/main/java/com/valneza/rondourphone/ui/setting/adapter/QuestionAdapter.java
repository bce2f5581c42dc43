/*
 * Binds a list of Question items, one row each, showing the item's title above a nested vertical
 * list of its data strings through QuestionChildAdapter. Subclasses implement onChildItemClick,
 * which gets both the tapped string and the outer row's position, so a click on a child row
 * reports which answer was picked and under which question.
 */
package com.valneza.rondourphone.ui.setting.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.Question;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public QuestionAdapter(@Nullable List<Question> data) {
        super(R.layout.list_item_question, data);
    }

    /**
     * Called from the child adapter's click listener; position is the outer row index captured
     * when the row was bound.
     */
    public abstract void onChildItemClick(String questionChild, int position);

    /**
     * Left empty because all binding is done in onBindViewHolder after the base call.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, Question item) {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Question question = getItem(position);
        holder.setText(R.id.tv_title,question.getTitle());
        RecyclerView rcyQuestion = holder.getView(R.id.rcy_question);
        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous question's nested list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rcyQuestion.setLayoutManager(manager);
        QuestionChildAdapter childAdapter =
                new QuestionChildAdapter(question.getData());
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int childPosition) {
                // The string is looked up in the question's list at click time, using the child
                // row's position.
                String content = question.getData().get(childPosition);
                onChildItemClick(content,position);
            }
        });
        rcyQuestion.setAdapter(childAdapter);
    }
}

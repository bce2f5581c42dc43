/*
 * Shows feedback question categories in a vertical list and returns the user's choice to the
 * caller. It reads a category-name array and, for each category, an array of question strings. A
 * click on a question sets RESULT_OK with "content" and "type" extras and finishes, which is the
 * contract FeedbackActivity reads.
 */
package com.valneza.rondourphone.ui.setting.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.Question;
import com.valneza.rondourphone.databinding.ActivitySelectQuestionBinding;
import com.valneza.rondourphone.ui.setting.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectQuestionActivity extends MvpActivity<BasePresenter, ActivitySelectQuestionBinding> {

    private List<Question> questions;

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivitySelectQuestionBinding getViewBinding() {
        return ActivitySelectQuestionBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        super.initData();

        questions = createQuestions();

        // The anonymous subclass supplies the click behaviour. The returned type is whatever int
        // the adapter passes for the clicked item.
        QuestionAdapter adapter = new QuestionAdapter(questions) {
            @Override
            public void onChildItemClick(String content, int type) {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        getBinding().recyclerView.setAdapter(adapter);
    }

    private List<Question> createQuestions() {
        List<Question> list = new ArrayList<>();

        String[] arrType = getResources().getStringArray(R.array.arr_question_type);

        int[] arrs = new int[]{R.array.arr_question_type_sport_health, R.array.arr_question_type_device, R.array.arr_question_type_other};

        // The category-name array must have exactly as many entries as the three question arrays.
        // Any mismatch yields an empty list and an empty screen.
        if (arrType.length != arrs.length) {
            return Collections.emptyList();
        }

        // The loop starts at 1, so index 0 of both arrays is skipped. With three entries, only
        // arrType[1] with the device questions and arrType[2] with the other questions are built.
        for (int i = 1; i < arrType.length; i++) {
            list.add(new Question(
                arrType[i],
                Arrays.asList(getResources().getStringArray(arrs[i]))
            ));
        }

        return list;
    }


    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.mine_feedback_type_questionType);
        mTitleLayout.enableSave(false);

        // initViews sets the layout manager, and initData attaches the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);
    }

}

/*
 * Collects a feedback report and submits it. The user opens SelectQuestionActivity to pick a
 * question, and its result fills the title and type fields. The user then enters the content and
 * an email contact. The commit button validates all inputs in order and calls IFeedbackModel.add
 * only when every check passes, showing a loading dialog that becomes a failure or success dialog.
 * Success finishes the activity.
 */
package com.valneza.rondourphone.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.databinding.ActivityFeedbackBinding;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.impl.FeedbackModel;
import com.valneza.rondourphone.server.impl.IFeedbackModel;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;

public class FeedbackActivity extends MvpActivity<BasePresenter, ActivityFeedbackBinding> {

    /**
     * This code is matched only by the legacy onActivityResult path.
     */
    private static final int REQUEST_CODE = 0;

    private ActivityResultLauncher<Intent> requestQuestion;

    /**
     * -1 and an empty title mean no question has been chosen yet, and btnCommit rejects that
     * state.
     */
    private int type = -1;
    private String title = "";

    private IFeedbackModel iFeedbackModel = new FeedbackModel();

    public FeedbackActivity() {
        super();
        // The launcher is registered in the constructor, before the activity is created, as the
        // result API requires. A RESULT_OK result without data is ignored. Otherwise the "content"
        // extra fills both the label and the title, and "type" defaults to 0 when absent.
        requestQuestion = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() == null) {
                        return;
                    }

                    Intent intent = result.getData();
                    getBinding().tvSelectQuestionContent.setText(intent.getStringExtra("content"));
                    title = intent.getStringExtra("content");
                    type = intent.getIntExtra("type", 0);
                }
            });
    }

    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityFeedbackBinding getViewBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    private void resetTextViewSpannableString(TextView textView) {
        // Prepends "* " and colours only the first character red. For example, "Contact" becomes
        // "* Contact" with a red asterisk. Each call adds another prefix, so it runs once per
        // label.
        SpannableString textSpan = new SpannableString("* " + textView.getText().toString());

        int color = Color.parseColor("#F15341");

        textSpan.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(textSpan);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count, for example "12/500" for 12 characters. Nothing here
                // enforces the limit.
                getBinding().tvInputHint.setText(String.format("%d/500", s.length()));
            }
        });


    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.mine_feedback);
        mTitleLayout.enableSave(false);

        resetTextViewSpannableString(getBinding().tvSelectQuestion);
        resetTextViewSpannableString(getBinding().tvContentHint);
        resetTextViewSpannableString(getBinding().tvContactHint);

        // Both views route to OnclickEvent, which dispatches on the view id.
        getBinding().linQuestion.setOnClickListener(this::OnclickEvent);
        getBinding().btnCommit.setOnClickListener(this::OnclickEvent);
    }

    public void OnclickEvent(View v) {
        int id = v.getId();

        if (id == R.id.lin_question) {
            // The selected question comes back through the launcher callback registered in the
            // constructor.
            requestQuestion.launch(new Intent(this, SelectQuestionActivity.class));

        } else if (id == R.id.btn_commit) {
            btnCommit();

        }
    }

    private void btnCommit() {
        // The checks run in order: a question is chosen, the content has at least 5 characters,
        // and the contact is a valid email. The first failing check shows its toast and returns
        // before any request is sent.
        if (type == -1 || TextUtils.isEmpty(title)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.public_tip_selectQuestionType));
            return;
        }

        String content = UiUtil.getText(getBinding().etContent);

        // For example, "abcd" (4 characters) is rejected and "abcde" is accepted.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtil.show(getApplicationContext(), getString(R.string.public_tip_contentLittle));
            return;
        }

        String contact = UiUtil.getText(getBinding().etContact);

        if (TextUtils.isEmpty(contact) || !isEmail(contact)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.mine_feedback_enterMail));
            return;
        }

        // The loading dialog stays up until the callback replaces it. On success, finish runs only
        // when the success dialog invokes its Runnable.
        action().dialog().showLoading();

        iFeedbackModel.add(type, title, content, contact, new SingleRespCallBack<String>() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                action().dialog().showFailed(null);
            }

            @Override
            public void onSuccess(String data) {
                action().dialog().showSuccess(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    private boolean isEmail(String contact) {
        if (TextUtils.isEmpty("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")) {
            return false;
        } else {
            return contact.matches("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This mirrors the launcher callback for results delivered with request code 0, updating
        // the same label, title and type.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            getBinding().tvSelectQuestionContent.setText(data.getStringExtra("content"));
            title = data.getStringExtra("content");
            type = data.getIntExtra("type", 0);
        }
    }

}

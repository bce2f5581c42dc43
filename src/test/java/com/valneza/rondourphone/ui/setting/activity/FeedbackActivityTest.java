/*
 * Robolectric test of the feedback screen against a StubServerRule. The test picks a question type
 * through SelectQuestionActivity and hands its result back by hand. It then submits twice with
 * input that is rejected, checking the toast and that nothing was posted. After a valid submit it
 * waits for the activity to finish and checks the JSON body the server received.
 */
package com.valneza.rondourphone.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.server.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void feedbackWithChosenQuestionIsPosted() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.findViewById(R.id.lin_question).performClick();

        // the question type comes back from SelectQuestionActivity
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so the picker is built from the recorded
        // intent.
        Activity select = Robolectric.buildActivity(SelectQuestionActivity.class, request.intent).setup().get();
        // Idling the main looper lets the RecyclerViews lay out, so getChildAt finds the rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = select.findViewById(R.id.recyclerView);
        RecyclerView items = questions.getChildAt(0).findViewById(R.id.rcy_question);
        items.getChildAt(1).performClick();
        // Passes the picker's result code and intent back into FeedbackActivity as the answer to
        // its request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        TextView question = activity.findViewById(R.id.tv_select_question_content);
        assertEquals("Device disconnects often", question.getText().toString());

        EditText content = activity.findViewById(R.id.et_content);
        EditText contact = activity.findViewById(R.id.et_contact);
        // Four characters are rejected as too short.
        content.setText("abcd");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(activity.getString(R.string.public_tip_contentLittle), ShadowToast.getTextOfLatestToast());

        content.setText("Case does not charge");
        // This contact is rejected with the enter-mail toast.
        contact.setText("user@mail");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(activity.getString(R.string.mine_feedback_enterMail), ShadowToast.getTextOfLatestToast());
        // Neither rejected submit may reach the server.
        assertTrue(stub.server.feedback().isEmpty());

        contact.setText("user@mail.example");
        activity.findViewById(R.id.btn_commit).performClick();
        // The activity finishes once the post has gone through, so waiting for isFinishing also
        // waits for the request.
        stub.await(activity::isFinishing);

        JsonObject posted = JsonParser.parseString(stub.server.feedback().get(0)).getAsJsonObject();
        assertEquals(0, posted.get("type").getAsInt());
        assertEquals(question.getText().toString(), posted.get("title").getAsString());
        assertEquals("Case does not charge", posted.get("content").getAsString());
        assertEquals("user@mail.example", posted.get("contact").getAsString());
        assertTrue(activity.isFinishing());
    }
}

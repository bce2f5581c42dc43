/*
 * Submits user feedback as a JSON body. The four fields are put into a JSONObject, serialized to a
 * RequestBody by RequestManager and posted through PipLine, whose callback receives the server's
 * String data.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.server.RequestManager;
import com.valneza.rondourphone.server.callback.SingleRespCallBack;
import com.valneza.rondourphone.server.pipline.PipLine;
import com.valneza.rondourphone.server.service.FeedbackService;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackModel extends BaseModel<FeedbackService> implements IFeedbackModel {
    public FeedbackModel() {
        super(FeedbackService.class);
    }

    @Override
    public void add(int type, String title, String content, String contact, SingleRespCallBack<String> back) {
        // With org.json, putting a null value removes the key, so a null title, content or contact
        // is left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestManager.createRequestBody(jsonObject.toString());
        new PipLine<String>().request(mImpl.submit(requestBody), back);

    }


}

/*
 * Contract for submitting typed feedback, with the result arriving through a String callback.
 */
package com.valneza.rondourphone.server.impl;

import com.valneza.rondourphone.server.callback.SingleRespCallBack;

public interface IFeedbackModel {
    void add(int type, String title, String content, String contact, SingleRespCallBack<String> back);
}

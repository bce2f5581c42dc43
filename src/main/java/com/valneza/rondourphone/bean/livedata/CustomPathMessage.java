/*
 * Carries a local path as an event on the LiveDataBus channel keyed by CustomPathMessage.class.
 */
package com.valneza.rondourphone.bean.livedata;

public class CustomPathMessage {
    private String localPath;

    public CustomPathMessage(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * post 事件到LiveDataBus
     */
    public void post2EventBus() {
        // Posts at once, with no delay.
        LiveDataBus.get(CustomPathMessage.class).post(this);
    }
}

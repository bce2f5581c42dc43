package com.valneza.rondourphone.notification;

/**
 * A notification to forward to the device: the posting package and its text.
 */
public class PushMessage {
    private final String packageName;
    private final String content;
    /**
     * A Xiaomi incoming-call notification, whose content is the caller.
     */
    private boolean isXiaoMi;

    public PushMessage(String packageName, String content) {
        this.packageName = packageName;
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getContent() {
        return content;
    }

    public boolean isXiaoMi() {
        return isXiaoMi;
    }

    public void setXiaoMi(boolean xiaoMi) {
        isXiaoMi = xiaoMi;
    }
}

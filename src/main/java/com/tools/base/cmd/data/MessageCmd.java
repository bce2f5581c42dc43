/*
 * Notification packets typed by the given MessageEnum value, carrying the text as content.
 */
package com.tools.base.cmd.data;

import com.tools.base.bean.constans.MessageEnum;

/**
 * 短信信息
 */
public class MessageCmd extends MultiNotificationCmd {

    public MessageCmd(String content, MessageEnum messageEnum) {
        super(messageEnum.getValue(),content);
    }

}

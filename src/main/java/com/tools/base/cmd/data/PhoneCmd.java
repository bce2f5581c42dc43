/*
 * Notification packets for a call, with the type fixed to MessageEnum.TYPE_PHONE's value.
 */
package com.tools.base.cmd.data;

import com.tools.base.bean.constans.MessageEnum;

/**
 * 电话消息
 */
public class PhoneCmd extends MultiNotificationCmd {

    public PhoneCmd(String content) {
        super(MessageEnum.TYPE_PHONE.getValue(),content);
    }
}

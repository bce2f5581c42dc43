/*
 * Write command that adds nothing to WriteCmd's class, id and payload framing.
 */
package com.tools.base.cmd.data;

/**
 * 挂断电话
 */
public class PhoneOffCmd extends WriteCmd {
    public PhoneOffCmd(byte cmdClass, byte cmdId, byte[] data) {
        super(cmdClass,cmdId,data);
    }

}

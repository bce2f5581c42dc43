/*
 * Read command; BaseCmd's one-argument constructor sets isRead to true.
 */
package com.valneza.rondourphone.cmd.base;

import com.tools.base.cmd.common.ICmdDesc;

/**
 * 读
 */
public class ReadCmd extends BaseCmd {

    public ReadCmd(ICmdDesc cmdRemark) {
        super(cmdRemark);
    }

}

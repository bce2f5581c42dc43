/*
 * Holds a command's direction and its ICmdDesc descriptor, from which the numeric ID and
 * description are read.
 */
package com.valneza.rondourphone.cmd.base;

import com.tools.base.cmd.common.ICmdDesc;

/**
 * 命令基类
 */
public class BaseCmd {
    protected boolean isRead;
    protected ICmdDesc cmdRemark;

    public BaseCmd(ICmdDesc cmdRemark) {
        // Defaults the direction to read.
        this(true, cmdRemark);
    }

    public BaseCmd(boolean isRead, ICmdDesc cmdRemark) {
        this.isRead = isRead;
        this.cmdRemark = cmdRemark;
    }

    public byte[] getBytes() {
        return new byte[]{};
    }

    public int getCmdID() {
        return cmdRemark.getValue();
    }

    public String getRemark() {
        // Falls back to an empty description when no descriptor is set.
        return cmdRemark == null ? "" : cmdRemark.getDesc();
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isWrite() {
        return !isRead;
    }
}

/*
 * Neither the interface nor its nested Multi interface declares any members.
 */
package com.tools.base.cmd.common;

public interface CmdConstant {

    interface Multi{

    }
}

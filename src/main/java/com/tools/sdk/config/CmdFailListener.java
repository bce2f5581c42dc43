/*
 * Callback for a command that could not be sent; BLEProtocolConfig carries one to the code that
 * invokes it.
 */
package com.tools.sdk.config;

import com.tools.base.cmd.base.BaseCmd;

public interface CmdFailListener {
    void onCmdSendFailed(BaseCmd cmd);
}

/*
 * Reply command built by passing two zero bytes and null to WriteCmd.
 */
package com.tools.base.cmd.multi;

import com.tools.base.cmd.data.WriteCmd;

/**
 * @Package: com.tools.base.cmd.multi
 * @Description: 回复指令通用空包
 */
public class ResponseMultiCmd extends WriteCmd {

  protected ResponseMultiCmd() {
      super((byte) 0,(byte) 0,null);
  }

}

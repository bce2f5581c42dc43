/*
 * Wraps the payload that ParamMultiPackage builds for one MultiParamEnum in a NewMultiPackCmd with
 * 0xAA and 0x84, where the set commands use 0x83.
 */
package com.tools.base.wrapper;

import com.tools.base.bean.constans.MultiParamEnum;
import com.tools.base.cmd.base.BaseCmdWrapper;
import com.tools.base.cmd.data.NewMultiPackCmd;
import com.tools.base.cmd.data.WriteCmd;
import com.tools.base.cmd.multi.ParamMultiPackage;

/**
 * 查询多包数据
 */

public class MultiPackageQueryCmdWrapper extends BaseCmdWrapper {

    public static WriteCmd buildQueryCmd(MultiParamEnum paramEnum) {
        byte[] tmpValue = new ParamMultiPackage(paramEnum).getData();

        return new NewMultiPackCmd((byte) 0xAA, (byte) 0x84, tmpValue);
    }

}

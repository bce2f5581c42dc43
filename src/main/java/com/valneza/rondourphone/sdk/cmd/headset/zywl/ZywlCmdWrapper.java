/*
 * Builds read commands for the function list and the battery level. Each method returns an
 * anonymous ReadCmd tagged with a CMD id, and its getBytes asks a library wrapper for fresh
 * payload bytes on every call.
 */
package com.valneza.rondourphone.sdk.cmd.headset.zywl;

import com.valneza.rondourphone.cmd.base.BaseCmd;
import com.valneza.rondourphone.cmd.base.ReadCmd;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.tools.base.wrapper.DeviceInfoCmdWrapper;
import com.tools.base.wrapper.SyncCmdWrapper;

public class ZywlCmdWrapper {

    public static BaseCmd getFunctionList() {
        return new ReadCmd(CMD.PROTOCOL_1.FUNCTION) {
            @Override
            public byte[] getBytes() {
                return SyncCmdWrapper.createFunctionListCommand().getData();
            }
        };
    }

    public static BaseCmd getBattery() {
        return new ReadCmd(CMD.Common.BATTERY) {
            @Override
            public byte[] getBytes() {
                return DeviceInfoCmdWrapper.readBattery().getData();
            }
        };
    }

}

/*
 * Holds a single instance, created when SingletonHolder is first touched, with head and tail byte
 * constants. The private constructor stops other code from creating more.
 */
package com.tools.base.wrapper;

import com.tools.base.cmd.base.BaseCmdWrapper;

public class MultiPackageDeviceControllerCmdWrapper extends BaseCmdWrapper {
    public final byte headCode = -121;
    public final byte tailCode = -86;

    private MultiPackageDeviceControllerCmdWrapper() {
    }

    public static final class SingletonHolder {
        public static final MultiPackageDeviceControllerCmdWrapper INSTANCE = new MultiPackageDeviceControllerCmdWrapper();
    }

}

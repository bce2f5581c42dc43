/*
 * Adds nothing to BaseListener, because FirmWareOtaCallBack declares no methods.
 */
package com.tools.base.callback.listener;

import com.tools.base.callback.biz.FirmWareOtaCallBack;

public class FirmwareOtaListener extends BaseListener<FirmWareOtaCallBack> implements FirmWareOtaCallBack {
}

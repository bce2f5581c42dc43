/*
 * Marks SPP data handlers; it adds nothing to BaseDataHandlerCallBck.
 */
package com.tools.sdk.bluetooth.connect.biz;

public interface SppDataHandlerCallBack extends BaseDataHandlerCallBck {
}

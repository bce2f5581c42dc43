/*
 * Marker interface without members, implemented by BtReceiverDelegate.
 */
package com.tools.sdk.bluetooth.bt.biz.receiver;

public interface IBtReceiverAction {
}

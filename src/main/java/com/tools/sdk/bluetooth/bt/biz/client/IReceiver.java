/*
 * Marker interface without members, implemented by BtClient.
 */
package com.tools.sdk.bluetooth.bt.biz.client;

public interface IReceiver {
}

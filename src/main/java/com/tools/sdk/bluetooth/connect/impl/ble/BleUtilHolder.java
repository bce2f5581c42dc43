/*
 * Declares an empty final class with no members.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

public final class BleUtilHolder {
}

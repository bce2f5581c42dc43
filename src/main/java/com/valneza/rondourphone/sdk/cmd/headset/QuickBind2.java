/*
 * Declares a contract for objects that expose an integer key and a text remark.
 */
package com.valneza.rondourphone.sdk.cmd.headset;

public interface QuickBind2 {
    int getKey();
    String getRemark();
}

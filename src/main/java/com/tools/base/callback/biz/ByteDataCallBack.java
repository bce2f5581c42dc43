/*
 * Declares no methods; it serves only as a type.
 */
package com.tools.base.callback.biz;

public interface ByteDataCallBack {
}

/*
 * Contract for a command to expose a text description and an integer value.
 */
package com.tools.base.cmd.common;

public interface ICmdDesc {

    String getDesc();

    int getValue();
}

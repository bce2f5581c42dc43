/*
 * Names the same three phases as TaskManager.State: connect, discovery and disconnect.
 */
package com.tools.sdk.bluetooth.task;

public enum  TaskState {
  CONNECT,
  DISCOVERY,
  DISCONNECT
}

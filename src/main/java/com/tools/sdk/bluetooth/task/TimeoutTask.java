/*
 * A Runnable that reports itself to its callback when the handler runs it after its delay.
 * TaskManager uses name as the map key, timeout as the delay in milliseconds, and state as a tag.
 */
package com.tools.sdk.bluetooth.task;

public class TimeoutTask implements Runnable{

  public String name;

  public long timeout;

  public TaskManager.State state;

  public CallBack callBack;

  public TimeoutTask(String name,long timeout,TaskManager.State state,CallBack callBack){
      this.name = name;
      this.timeout = timeout;
      this.state = state;
      this.callBack = callBack;
  }

  @Override
  public void run() {
    if (callBack != null) {
      callBack.onTimeout(this);
    }
  }

  public interface CallBack{
    void onTimeout(TimeoutTask task);
  }
}

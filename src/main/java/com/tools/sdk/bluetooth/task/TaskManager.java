/*
 * Runs three fixed timeout watchdogs for connecting (15 s), service discovery (15 s) and
 * disconnecting (3 s), posting each through HandlerUtil and tracking the ones pending in a
 * name-keyed map. Scheduling a task whose name is already in the map does nothing, so a task is
 * never pending twice. When a task fires, it is removed from the map so it can be scheduled again,
 * and the event is then forwarded to the outer callback.
 */
package com.tools.sdk.bluetooth.task;

import com.tools.util.HandlerUtil;

import java.util.HashMap;

public class TaskManager implements TimeoutTask.CallBack {
  /**
   * This map is static, so it is keyed by task name across every TaskManager instance, and the
   * names are the fixed strings given in the constructor.
   */
  public static HashMap<String, TimeoutTask> tasks = new HashMap<>();

  public final TimeoutTask connectTask;

  public final TimeoutTask discoveryTask;

  public final TimeoutTask disconnectTask;

  public TimeoutTask.CallBack callBack;

  public enum State {
    CONNECT, DISCOVERY, DISCONNECT
  }

  public TaskManager(TimeoutTask.CallBack callBack) {

    connectTask = new TimeoutTask("CONNECT", 15 * 1000L, null, this);

    disconnectTask = new TimeoutTask("DISCONNECT", 3 * 1000L, null, this);

    discoveryTask = new TimeoutTask("DISCOVERY", 15 * 1000L, null, this);

    this.callBack = callBack;

  }

  /**
   * obtainTask schedules the task if it is not already pending, and removeTask then cancels it, so
   * the task always ends up neither in the map nor posted.
   */
  public void stopTask(State state) {

    TimeoutTask task = obtainTask(state);

    removeTask(task);

  }

  public void removeTask(TimeoutTask task) {

    tasks.remove(task.name);

    HandlerUtil.removeCallbacks(task);

  }

  /**
   * Tags the chosen task with the state and schedules it, so obtaining a task also starts its
   * timer.
   */
  public TimeoutTask obtainTask(State state) {

    TimeoutTask task = null;

    switch (state) {

      case CONNECT:

        task = connectTask;

        break;

      case DISCOVERY:

        task = discoveryTask;

        break;

      case DISCONNECT:

        task = disconnectTask;

        break;

    }

    if (task != null) {

      task.state = state;

      scheduleTask(task);

    }

    return task;

  }

  public void startTask(State state) {
    TimeoutTask task = obtainTask(state);
    // obtainTask has already added the task to the map, so this call returns early and does not
    // post the task a second time.
    scheduleTask(task);
  }

  public void scheduleTask(TimeoutTask task) {

    if (tasks.containsKey(task.name)) {
      return;
    }

    tasks.put(task.name, task);

    HandlerUtil.postDelayed(task, task.timeout);

  }

  @Override
  public void onTimeout(TimeoutTask task) {

    // The entry is dropped before the callback runs, so a listener that restarts the same state
    // gets a fresh timer.
    removeTask(task);

    if (callBack != null) {
      callBack.onTimeout(task);
    }

  }

}

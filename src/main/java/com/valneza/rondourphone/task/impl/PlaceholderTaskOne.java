package com.valneza.rondourphone.task.impl;

/**
 * @Description: 占位任务1
 */
public final class PlaceholderTaskOne {


}

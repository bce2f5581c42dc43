package com.valneza.rondourphone.task.impl;

/**
 * @Description: 占位任务2
 */
public final class PlaceholderTaskTwo {
}

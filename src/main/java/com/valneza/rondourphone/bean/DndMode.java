package com.valneza.rondourphone.bean;

import com.tools.base.bean.DndModeReminder;

/**
 * Do-not-disturb setting of a ZYCX case; the same fields as the SDK's DndModeReminder (ZYWL).
 */
public class DndMode extends DndModeReminder {
}

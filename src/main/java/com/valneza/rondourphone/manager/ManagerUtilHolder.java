/*
 * Declares an empty final class with no members or behavior.
 */
package com.valneza.rondourphone.manager;

public final class ManagerUtilHolder {
}

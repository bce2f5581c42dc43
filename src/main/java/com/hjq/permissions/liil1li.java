/*
 * Declares an empty final class with no fields or methods.
 */
package com.hjq.permissions;

public final class liil1li {

}

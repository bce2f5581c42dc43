/*
 * Declares an empty final class with no members of its own.
 */
package com.valneza.rondourphone.sdk;

public final class SdkMarker {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.valneza.rondourphone.service.observer.impl;

public final class EmptyMarker {
}

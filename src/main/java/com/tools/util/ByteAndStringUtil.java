/*
 * An empty utility class that declares no fields or methods.
 */
package com.tools.util;

public class ByteAndStringUtil {
}

/*
 * Adds a helper that turns a throwable's stack trace into a string.
 */
package com.valneza.rondourphone.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App-side helpers on top of com.tools.util.Utils.
 */
public class Utils extends com.tools.util.Utils {

    public static String printThrowable(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the full trace, causes included, into the in-memory writer, whose
        // text is returned.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

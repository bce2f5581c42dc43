/*
 * Reads an input stream to its end and returns the contents as one byte array, copying chunk by
 * chunk into an in-memory buffer.
 */
package com.tools.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * The input stream is left open, so closing it stays with the caller.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // available() may be 0; a zero-length buffer would never reach end of stream
        byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];

        int len;
        while((len = inputStream.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();

        return byteArrayOutputStream.toByteArray();
    }

}

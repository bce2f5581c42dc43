package com.valneza.rondourphone.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App-side file helpers on top of com.tools.util.FileUtil.
 */
public class FileUtil extends com.tools.util.FileUtil {
    private static final String ASSET = "asset://";

    /**
     * Reads a text file as UTF-8; a path starting with "asset://" names a file in the app's assets.
     */
    public static String getString(Context context, String path) throws IOException {
        InputStream in = path.startsWith(ASSET)
                ? context.getAssets().open(path.substring(ASSET.length()))
                : new FileInputStream(path);
        try {
            return new String(readStreamToBytes(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the bytes to the file at path, replacing it.
     */
    public static void fileToBytes(byte[] bytes, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtil.e("写文件失败:" + path, e);
        }
    }
}

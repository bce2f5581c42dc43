/*
 * Fetches a URL with one shared OkHttp client and streams the response body into a file, reporting
 * the outcome through the two-method Callback. downloadFile only enqueues the request and returns
 * at once. OkHttp later calls either onFailure for a network error or onResponse. onResponse sends
 * a non-2xx status and any write error down the same log-and-fail path, and calls onSuccess only
 * after the file is written.
 */
package com.valneza.rondourphone.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file on OkHttp's thread; the callback runs on that thread too.
 */
public class HttpDownloader {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(HttpDownloader.class);
    /**
     * A single client serves every download, so all calls share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    /**
     * Saves url as dir/fileName, creating dir when needed and replacing an older file.
     */
    public static void downloadFile(String url, String dir, String fileName, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                logger.e("下载失败:" + url, e);
                callback.onFail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the response on every path, including the thrown HTTP
                // error, which releases its connection.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // OkHttp does not treat a 404 or 500 as a failure, so it becomes an
                        // IOException here and reaches the same log-and-fail branch as a write
                        // error.
                        throw new IOException("HTTP " + r.code());
                    }
                    File parent = new File(dir);
                    // The result of mkdirs is not checked; if the folder cannot be made, the
                    // FileOutputStream below throws and the download fails.
                    parent.mkdirs();
                    try (InputStream in = r.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(parent, fileName))) {
                        // Copies in 8 KB chunks so a large file never sits in memory at once;
                        // FileOutputStream truncates an existing file before writing.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                } catch (IOException e) {
                    logger.e("下载失败:" + url, e);
                    callback.onFail();
                    return;
                }
                // Reached only after both streams closed without error, so the file is complete
                // when onSuccess runs.
                callback.onSuccess();
            }
        });
    }
}

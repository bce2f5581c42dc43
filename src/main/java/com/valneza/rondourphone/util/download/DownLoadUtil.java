/*
 * Downloads a URL into a folder through HttpDownloader, naming the file after the text following
 * the URL's last slash, and reports the outcome to an optional listener. Success reaches the
 * listener on the Android main thread through a one-item Flowable; failure is reported on
 * whichever thread HttpDownloader calls back from, with type -1 and a fixed message.
 */
package com.valneza.rondourphone.util.download;

import com.valneza.rondourphone.util.HttpDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownLoadUtil {

    public static void downLoadFile(String url, String path, OnDownLoadListener downLoadListener) {
        String pathFile = url.substring(url.lastIndexOf("/") + 1);
        HttpDownloader.downloadFile(url, path, pathFile, new HttpDownloader.Callback() {
            @Override
            public void onSuccess() {
                //添加回调函数，要执行的方法
                Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if (downLoadListener != null) {
                        downLoadListener.onSuccess();
                    }
                }, throwable -> {
                    if (downLoadListener != null) {
                        downLoadListener.onFail(-1, "下载错误,请检查网络重试");
                    }
                });
            }

            @Override
            public void onFail() {
                if (downLoadListener != null) {
                    downLoadListener.onFail(-1, "下载错误,请检查网络重试");
                }
            }
        });
    }


    private static String getFilePath(String filepath) {
        // Unlike the name built in downLoadFile, this keeps the slash: "/x/y.apk" gives "/y.apk".
        return filepath.substring(filepath.lastIndexOf("/"), filepath.length());
    }
}

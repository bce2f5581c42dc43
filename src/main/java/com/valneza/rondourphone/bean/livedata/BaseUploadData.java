/*
 * Pairs a payload with an upload flag; the constructor sets both and only getters follow.
 */
package com.valneza.rondourphone.bean.livedata;

/**
 * @desc 上传数据对象
 */
public class BaseUploadData<T> {
    protected boolean isUpload;

    protected T data;

    public BaseUploadData(T data, boolean isUpload) {
        this.data = data;
        this.isUpload = isUpload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public T getData() {
        return data;
    }
}

package com.valneza.rondourphone.server.bean;

/**
 * The server's reply wrapper: {"code", "message", "data"}; code 200 means success.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}

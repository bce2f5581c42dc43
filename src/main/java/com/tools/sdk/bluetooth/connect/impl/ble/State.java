/*
 * Lists the connection states, whose codes order them differently from their declaration.
 */
package com.tools.sdk.bluetooth.connect.impl.ble;

public enum State {
    Connecting(2, "连接中"),

    Connected(3, "已连接"),

    // 无连接
    // no connect
    Failed(0, "已断开"),

    Started(1, "开始连接")

    ;

    public String message;
    public int code;

    private State(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares codes, not declaration order: Failed 0, Started 1, Connecting 2, Connected 3, so
     * Connected.isAfter(Started) is true even though Connected is declared first.
     */
    public boolean isAfter(State state) {
        return this.getCode() > state.getCode();
    }
}

/*
 * Common reply envelope: code and message decide success, while data stays untyped for the
 * presenters to re-parse.
 */
package com.dorvatro.yimeidaojiajs.net.util;

public class BaseResponse {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}

/*
 * A response shape with an int code, a message, and a list of strings as its data. toString
 * renders the whole object as JSON through Gson.
 */
package com.dorvatro.yimeidaojiajs.bean;

import com.google.gson.Gson;

import java.util.List;

public class FileBean {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

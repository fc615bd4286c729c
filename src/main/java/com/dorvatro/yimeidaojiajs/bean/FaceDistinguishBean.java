/*
 * Holds a confidence value stored as a string. toString serializes the whole object to JSON with
 * Gson.
 */
package com.dorvatro.yimeidaojiajs.bean;

import com.google.gson.Gson;

public class FaceDistinguishBean {

    private String confidence;

    public String getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

/*
 * Every request starts from a fresh empty HashMap, so parameters never carry over between calls.
 */
package com.dorvatro.yimeidaojiajs.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Netparameter {

    public static Map<String, Object> initParameter(Context context) {
        return new HashMap<String, Object>();
    }
}

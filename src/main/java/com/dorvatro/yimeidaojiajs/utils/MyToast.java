/*
 * Shows short toasts from anywhere using the application context saved by init, so init has to run
 * before any call to s.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void s(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Checks a response code: 200 returns true without any message, and any other code shows the given
 * message as a short toast and returns false.
 */
package com.dorvatro.yimeidaojiajs.net.util;

import android.content.Context;
import android.widget.Toast;

public class FailMsg {

    public static boolean showMsg(Context context, int code, String message) {
        if (code == 200) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}

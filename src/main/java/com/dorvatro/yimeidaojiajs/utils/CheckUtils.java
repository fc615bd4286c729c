/*
 * Null and blank string checks. checkStringNoNull rejects text that is only whitespace, such as "
 * ", while isEmpty treats that same text as non-empty.
 */
package com.dorvatro.yimeidaojiajs.utils;

public class CheckUtils {

    /**
     * 字符串不为null且去掉空格后不为空
     */
    public static boolean checkStringNoNull(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

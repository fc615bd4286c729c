/*
 * Static, mutable values shared app-wide; coordinates start at 0.0.
 */
package com.dorvatro.yimeidaojiajs.config;

public class Constants {

    public static double LAT;
    public static double LNG;
    public static String POSITIONNAME;
    // 安装渠道
    public static String CHANNEL = "official";
}

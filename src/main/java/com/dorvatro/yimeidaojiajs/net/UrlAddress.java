/*
 * Holds the full endpoint URLs, each made by appending a path to one base URL. The base comes from
 * the JVM system property app.url, with a local fallback, and is read once when the class
 * initializes, so the property must be set before UrlAddress is first used. The presenters pass
 * these full strings to Retrofit's @Url parameter or to OkGo.
 */
package com.dorvatro.yimeidaojiajs.net;

public class UrlAddress {

    public static final String URL = System.getProperty("app.url", "http://127.0.0.1:8080");

    public static final String SENDVALIDCODE = URL + "/user/sendCode";
    public static final String VALIDCODELOGIN = URL + "/user/login";
    public static final String CHANNEL = URL + "/user/channel";
    public static final String USERINFO = URL + "/user/info";
    public static final String POSITION = URL + "/user/position";
    public static final String SETCITY = URL + "/user/city";
    public static final String SETJOBTITLE = URL + "/user/jobTitle";
    public static final String GETDICTLISTBYTYPE = URL + "/dict/list";
    public static final String USERTAG = URL + "/user/tag";
    public static final String COMMONAREA = URL + "/common/area";
    public static final String UPLOAD = URL + "/file/upload";
    public static final String USERPHOTO = URL + "/user/photo";
    public static final String REALNAME = URL + "/user/realname";
    public static final String USERALBUM = URL + "/user/album";
    public static final String INTRODUCTION = URL + "/user/introduction";
    public static final String JISHIZIZHI = URL + "/user/qualification";
    public static final String JIANKANG = URL + "/user/health";
    public static final String JOINMERCHANT = URL + "/merchant/join";
    public static final String SECEDEMERCHANT = URL + "/merchant/secede";
    public static final String SERVICEDISTANCE = URL + "/user/serviceDistance";
    public static final String PROJECTLIST = URL + "/project/list";
    /**
     * TECHNICIANPROJECT and SETTECHNICIANPROJECT share one path; ServiceItemsPresenter reads with
     * GET and writes with a body POST.
     */
    public static final String TECHNICIANPROJECT = URL + "/user/project";
    public static final String SETTECHNICIANPROJECT = URL + "/user/project";
    /**
     * GETSERVICETIME and SETSERVICETIME are the same string as well; only their names differ.
     */
    public static final String GETSERVICETIME = URL + "/user/serviceTime";
    public static final String SETSERVICETIME = URL + "/user/serviceTime";
    /**
     * Built on the same base URL as every other endpoint here.
     */
    public static final String FACECOMPARE = URL + "/facepp/v3/compare";
    // 服务协议、隐私政策
    public static final String FUWUXIEYI = URL + "/agreement.html";
    public static final String YINSIZHENGCE = URL + "/privacy.html";
}

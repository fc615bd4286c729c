/*
 * Carries a single captcha verification string, which is set only through its setter.
 */
package com.dorvatro.yimeidaojiajs.bean;

public class CaptchaverificationBean {

    private String captchaVerification;

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }
}

/*
 * Login contract. onChannel answers onChannelSuccess; onSendCode takes a captcha value and a
 * mobile number and returns code ids; onLogin sends the mobile, code, code id and channel and
 * receives a UserBean.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.contract;

import com.dorvatro.yimeidaojiajs.bean.UserBean;

public interface LoginContract {

    interface loginView {
        void onChannelSuccess();

        void onLoginSuccess(UserBean userBean);

        void onSendCodeSuccess(String codeIds);

        void onFail(int code);
    }

    interface loginPresenter {
        void onLogin(String adminCode, String mobile, String validCode, String validCodeId, String channel);

        void onSendCode(String captchaVO, String mobile);

        void onChannel(String channel);
    }
}

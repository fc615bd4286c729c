/*
 * Drives a mobile-number login: asking the server to send a verification code, logging in with
 * that code, and registering a channel value for the device. Each request is a POST through the
 * shared Retrofit client; onSendCode uses post2, while the other two use post. A response is a
 * success only when FailMsg.showMsg accepts its code and message, and every view call is skipped
 * when mView is null. onFail receives 1 when login fails and 0 when sending the code or
 * registering the channel fails.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.CaptchaverificationBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.LoginContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.dorvatro.yimeidaojiajs.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.loginPresenter {

    Context mContext;

    public LoginPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onLogin(String adminCode, String mobile, String validCode, String validCodeId, String channel) {
        // deviceNo is computed from DeviceUtils on each call and sent alongside the login fields.
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("adminCode", adminCode);
        map.put("mobile", mobile);
        map.put("validCode", validCode);
        map.put("validCodeId", validCodeId);
        map.put("channel", channel);
        map.put("deviceNo", deviceNo);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.VALIDCODELOGIN, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // The data payload is round-tripped through JSON and parsed as a UserBean,
                    // which the view receives on success.
                    UserBean userBean = new Gson().fromJson(jsondata, new TypeToken<UserBean>() {
                    }.getType());
                    if (null != mView) {
                        mView.onLoginSuccess(userBean);
                    }
                } else {
                    if (null != mView) {
                        mView.onFail(1);
                    }
                }

            }

        });

    }

    @Override
    public void onSendCode(String captchaVO, String mobile) {
        // The captcha verification string is wrapped in a CaptchaverificationBean, so the map
        // holds an object with that field under captchaVO rather than the bare string.
        CaptchaverificationBean bean = new CaptchaverificationBean();
        bean.setCaptchaVerification(captchaVO);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("captchaVO", bean);
        map.put("mobile", mobile);

        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.SENDVALIDCODE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // The reply's data is parsed as a plain string and handed to the view; a JSON
                    // string value such as "abc" becomes abc.
                    String captchaBean = new Gson().fromJson(jsondata, new TypeToken<String>() {
                    }.getType());
                    if (null != mView) {
                        mView.onSendCodeSuccess(captchaBean);
                    }
                } else {
                    if (null != mView) {
                        mView.onFail(0);
                    }
                }

            }

        });
    }

    @Override
    public void onChannel(String channel) {
        // Same device id as in login, paired here with the channel alone.
        String deviceNo = DeviceUtils.getUniqueId(mContext);
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("channel", channel);
        map.put("deviceNo", deviceNo);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.CHANNEL, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                // The response is only logged and checked; nothing from its data is passed on.
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {

                    if (null != mView) {
                        mView.onChannelSuccess();
                    }
                } else {
                    if (null != mView) {
                        mView.onFail(0);
                    }
                }

            }

        });

    }

}

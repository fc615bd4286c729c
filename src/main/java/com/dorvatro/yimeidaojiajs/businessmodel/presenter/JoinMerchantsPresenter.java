/*
 * Sends requests to join or to leave a merchant, each a POST through the shared Retrofit client
 * carrying the common parameters from Netparameter. Joining adds a single param string; leaving
 * sends the common parameters alone. A response succeeds only when FailMsg.showMsg accepts its
 * code and message, and then onSuccess or onSecedeSuccess is called. Any network error or rejected
 * code calls the same no-argument onFail, so the view cannot tell from it which request failed.
 * Every view call is skipped when mView is null.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.JoinMerchantsContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.google.gson.Gson;

import java.util.Map;

public class JoinMerchantsPresenter extends BasePresenter<JoinMerchantsContract.joinMerchantsView> implements JoinMerchantsContract.joinMerchantsPresenter {

    Context mContext;

    public JoinMerchantsPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onJoin(String param) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // The whole join payload travels as one string under the key param; its content is
        // whatever the caller passes.
        map.put("param", param);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.JOINMERCHANT, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                // The response data is not parsed; only the code and message decide the outcome.
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    if (null != mView) {
                        mView.onSuccess();
                    }
                } else {
                    if (null != mView) {
                        mView.onFail();
                    }
                }

            }

        });
    }

    @Override
    public void onSecede() {
        // Nothing is added to the common parameters, so they are all this request carries.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SECEDEMERCHANT, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    if (null != mView) {
                        mView.onSecedeSuccess();
                    }
                } else {
                    if (null != mView) {
                        mView.onFail();
                    }
                }

            }

        });
    }


}

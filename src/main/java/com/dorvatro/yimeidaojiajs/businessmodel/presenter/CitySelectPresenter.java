/*
 * Requests the area data from the server with the common parameters and hands the first entry of
 * the returned list to the view. The response data is turned back into JSON and parsed as a list
 * of CityBean.DataBean. A network error, or a code rejected by FailMsg.showMsg, calls onFail
 * instead.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.CitySelectContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class CitySelectPresenter extends BasePresenter<CitySelectContract.citySelectView> implements CitySelectContract.citySelectPresenter {

    /**
     * Context used to build the common parameters, obtain the Retrofit client and show server
     * messages.
     */
    Context mContext;

    public CitySelectPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetCity() {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.COMMONAREA, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Round-trips the untyped data through JSON so it can be parsed into the typed
                // list below.
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    List<CityBean.DataBean> list = new Gson().fromJson(jsondata, new TypeToken<List<CityBean.DataBean>>() {
                    }.getType());
                    // Only the first list element reaches the view. A null or empty list on an
                    // accepted response calls neither onListSuccess nor onFail, so the view hears
                    // nothing.
                    if (null != mView && null != list && list.size() > 0) {
                        mView.onListSuccess(list.get(0));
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

/*
 * Fetches dictionary entries of a given type and posts a list of tag strings back to the server,
 * reporting each outcome to the attached view. Both calls go through the shared Retrofit client
 * with a BaseSubscriber callback. A response counts as a success only when FailMsg.showMsg accepts
 * its code and message. Every view call is skipped when mView is null, so a detached view simply
 * drops the result. Failures call onFail with 1 for the dictionary fetch and 2 for the tag post,
 * which lets one view tell the two requests apart.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.BiaoQianContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiaoqianPresenter extends BasePresenter<BiaoQianContract.biaoqianView> implements BiaoQianContract.biaoqianPresenter {

    /**
     * Context given at construction; used to build the common parameters, to obtain the Retrofit
     * client instance and by FailMsg to show server messages.
     */
    Context mContext;

    public BiaoqianPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetDictList(String type) {
        // Starts from the common parameters built by Netparameter and adds the type filter, which
        // is sent with a GET.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("type", type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The untyped data payload is serialized back to JSON so Gson can rebuild it as a
                // typed list below.
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // The TypeToken keeps the generic element type, which a plain List.class would
                    // lose at runtime.
                    List<DictListByTypeBean> list = new Gson().fromJson(jsondata, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if (null != mView) {
                        mView.onGetDictListByTypeSuccess((ArrayList<DictListByTypeBean>) list);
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
    public void onSetDict(List<String> tagList) {
        // Unlike the other requests here, this map starts empty rather than from
        // Netparameter.initParameter, so only the tag list is sent through post2.
        Map<String, Object> map = new HashMap<>();
        map.put("tagList", tagList);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.USERTAG, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {

                    if (null != mView) {
                        mView.onSetDictSuccess();
                    }
                } else {
                    if (null != mView) {
                        mView.onFail(2);
                    }
                }

            }

        });
    }

}

/*
 * Lists service projects and reads and saves the set of projects assigned to the current user,
 * reporting each result to one view. Every method builds a fresh parameter map and sends it
 * through the shared Retrofit client with an anonymous BaseSubscriber, and FailMsg.showMsg on the
 * reply's code and message decides between a success callback and onFail(). The two reads
 * re-serialize the untyped data field and parse it as a list of ProjectBean, delivering it through
 * different view methods so the view can tell the merchant list from the assigned list.
 * onTechnicianProject and onSetTechnician share one URL and are told apart only by GET versus a
 * body POST. The constructor's context is the only state.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.ProjectBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.ServiceProjectContract;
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

public class ServiceItemsPresenter extends BasePresenter<ServiceProjectContract.serviceItemsView> implements ServiceProjectContract.serviceItemsPresenter {

    Context mContext;

    public ServiceItemsPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData(String merchantId, int status) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("merchantId", merchantId);
        // status is an int; as a query value it is sent as its decimal text, for example 1 becomes
        // status=1.
        map.put("status", status);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PROJECTLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Converted to JSON before the code check, so this also runs for rejected replies.
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // Null data yields a null list, which is still passed to onDataSuccess.
                    List<ProjectBean> list = new Gson().fromJson(jsondata, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if (null != mView) {
                        mView.onDataSuccess(list);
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
    public void onSetTechnician(List<String> ids) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // The value is the List itself, not a joined string, so this call goes through post2,
        // which sends the whole map as the request body instead of as form fields.
        map.put("projectIds", ids);
        // Same URL string as TECHNICIANPROJECT; the POST method is what selects the write.
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.SETTECHNICIANPROJECT, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                        mView.onSetTechnicianSuccess();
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
    public void onTechnicianProject() {
        // No keys are added, so the request carries only what initParameter returns, an empty map.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.TECHNICIANPROJECT, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // Parsed the same way as in onGetData; the result goes to
                    // onTechnicianProjectSuccess so the view keeps the two lists apart.
                    List<ProjectBean> list = new Gson().fromJson(jsondata, new TypeToken<List<ProjectBean>>() {
                    }.getType());
                    if (null != mView) {
                        mView.onTechnicianProjectSuccess(list);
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

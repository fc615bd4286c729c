/*
 * Backs the personal-info screen: it fetches the user record and the dictionary entries of one
 * type, and saves position, city and job title. Each method builds a fresh parameter map, adds its
 * own keys, and hands the map and an endpoint to the shared Retrofit client together with an
 * anonymous BaseSubscriber. Replies arrive asynchronously through that subscriber. A transport
 * error, or a response for which FailMsg.showMsg returns false, calls mView.onFail(); otherwise
 * the view's matching success method is called, with parsed data for the two reads. The only state
 * is the context given at construction, so calls may be made in any order and their replies may
 * come back in any order.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.PersonInfoContract;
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
import java.util.List;
import java.util.Map;

public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.personInfoView> implements PersonInfoContract.personInfoPresenter {

    /**
     * Context given at construction; every request below uses it for the parameter map, the
     * Retrofit client, the subscriber and the FailMsg check.
     */
    Context mContext;

    public PersonInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData(String id) {
        // A new map per call, so keys from one request never carry over into another.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("id", id);
        // GET sends the map as query parameters (see BaseApiService.get); this method returns at
        // once, and the callbacks below run later when the reply or error arrives.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.USERINFO, map, new BaseSubscriber<BaseResponse>(mContext) {
            // Reached through BaseSubscriber.onError(Throwable), which wraps the original
            // exception with ExceptionHandle; the trace is printed and the view gets the generic
            // onFail().
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                // With no view attached the result is dropped silently; the same null check guards
                // every view call in these presenters.
                if (null != mView) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                // data is an untyped Object, so it is written back to JSON text here and parsed
                // below into the concrete bean; this runs before the code check, so it also
                // happens for rejected responses.
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                // The boolean FailMsg.showMsg returns for this code and message picks the branch:
                // true means success, false sends onFail().
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    // The anonymous TypeToken subclass captures UserBean as the target type; a
                    // null data field serializes to the text null and yields a null userBean,
                    // which is still passed to onSuccess.
                    UserBean userBean = new Gson().fromJson(jsondata, new TypeToken<UserBean>() {
                    }.getType());
                    if (null != mView) {
                        mView.onSuccess(userBean);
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
    public void onPosition(String points, String name) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("points", points);
        map.put("name", name);
        // Form-encoded POST; the reply carries nothing the view needs, so only the code check
        // matters here.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.POSITION, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                        mView.onPositionSuccess();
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
    public void onSetCity(String city) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("city", city);
        // Same accept-or-onFail pattern as onPosition, with city as the only field.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SETCITY, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                        mView.onSetCitySuccess();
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
    public void onGetDictList(String type) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("type", type);
        // Same GET route as onGetData, but here data is expected to be a JSON array.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                    // For a List target Gson builds an ArrayList by default, which the cast below
                    // depends on; null data gives a null list.
                    List<DictListByTypeBean> list = new Gson().fromJson(jsondata, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if (null != mView) {
                        // The view method takes ArrayList, hence the cast from the declared List
                        // type.
                        mView.onGetDictListByTypeSuccess((ArrayList<DictListByTypeBean>) list);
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
    public void onSetJobTitle(String jobTitle) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("jobTitle", jobTitle);
        // Only the key and endpoint differ from onPosition and onSetCity; the view learns of
        // success through onSetJobTitleSuccess().
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SETJOBTITLE, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                        mView.onSetJobTitleSuccess();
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

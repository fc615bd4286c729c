/*
 * Saves the user's introduction text with one form-encoded POST and reports back to the view. A
 * response whose code and message FailMsg.showMsg accepts calls onSuccess(); a transport error or
 * a rejected code calls onFail(). Either call is skipped when no view is attached, and the context
 * from the constructor is the only state.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.UpdateIntroductionContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.google.gson.Gson;

import java.util.Map;

public class UpdateIntroductionPresenter extends BasePresenter<UpdateIntroductionContract.updateIntroductionView> implements UpdateIntroductionContract.updateIntroductionPresenter {

    Context mContext;

    public UpdateIntroductionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onUpdateIntroduction(String introduction) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // The text is sent as given under the key introduction; no length or emptiness check
        // happens here.
        map.put("introduction", introduction);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.INTRODUCTION, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Reached through BaseSubscriber, which has already wrapped the raw exception with
                // ExceptionHandle.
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
                // Success and failure depend only on the envelope's code and message; the data
                // field is never read.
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

}

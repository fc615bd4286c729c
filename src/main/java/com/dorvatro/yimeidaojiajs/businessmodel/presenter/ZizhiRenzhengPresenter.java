/*
 * Uploads a single file through OkGo as a multipart POST and, in a separate call, submits a stored
 * path to one of two endpoints. Both submit entry points funnel into the private submit method;
 * the two calls differ only in the URL and in a flag that picks which success callback the view
 * receives. Every failure, whether in upload or in submit, goes to the same argument-less
 * onFail(), so the callback alone does not tell the view which step failed. Upload and submit are
 * independent calls, and nothing in this class chains them.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.FileBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.ZizhiRenzhengContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.OkGoUtil.JsonCallback;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Map;

/**
 * Uploads one certificate image, then submits its path as the qualification (JISHIZIZHI) or the
 * health certificate (JIANKANG).
 */
public class ZizhiRenzhengPresenter extends BasePresenter<ZizhiRenzhengContract.zizhirenzhengView> implements ZizhiRenzhengContract.zizhirenzhengPresenter {

    Context mContext;

    public ZizhiRenzhengPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onUploadImage(File file) {
        // One part named file1 sent to the same UPLOAD endpoint that the real-name upload uses.
        OkGo.<FileBean>post(UrlAddress.UPLOAD).params("file1", file).isMultipart(true).tag(this)
                .execute(new JsonCallback<FileBean>() {

                    @Override
                    public void onSuccess(Response<FileBean> response) {
                        // The body is already a FileBean; its toString() text is parsed again, and
                        // that copy's code and message decide the branch.
                        String json = response.body().toString();
                        Log.i("json", json + "***");
                        FileBean fileBean = new Gson().fromJson(json, FileBean.class);
                        if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                            if (null != mView) {
                                // getData() is passed to the view unchanged.
                                mView.onFileSuccess(fileBean.getData());
                            }
                        } else {
                            if (null != mView) {
                                mView.onFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<FileBean> response) {
                        if (null != mView) {
                            mView.onFail();
                        }
                    }
                });
    }

    @Override
    public void onJiangKangSubmit(String path) {
        // The URL and the flag are given together here, so the endpoint and the success callback
        // always match.
        submit(UrlAddress.JIANKANG, path, true);
    }

    @Override
    public void onJishiSubmit(String path) {
        submit(UrlAddress.JISHIZIZHI, path, false);
    }

    /**
     * jiankang is final so the anonymous subscriber can read it when the reply arrives; for
     * example, onJishiSubmit(p) posts path=p to JISHIZIZHI and, on an accepted code, calls
     * onJishiSuccess().
     */
    private void submit(String url, String path, final boolean jiankang) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("path", path);
        RetrofitClient.getInstance(mContext).createBaseApi().post(url, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                        // The flag picks the callback only after the code check has passed;
                        // failures do not depend on it.
                        if (jiankang) {
                            mView.onJiangKangSuccess();
                        } else {
                            mView.onJishiSuccess();
                        }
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

/*
 * Drives real-name verification in two steps: upload two ID-card images, then submit the card data
 * together with the name and ID number. The upload goes through OkGo as a multipart POST whose
 * reply JsonCallback parses into a FileBean, while the submit goes through the Retrofit client as
 * a form POST. Both steps report to the same view, and onFail carries 1 for the upload step and 2
 * for the submit step, so the view can tell which step failed. onSubmit sends whatever strings the
 * caller passes; nothing in this class links it to an earlier upload.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.FileBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.RealNameAuthenticationContract;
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
 * onFail codes: 1 upload, 2 submit.
 */
public class RealNameAuthenticationPresenter extends BasePresenter<RealNameAuthenticationContract.realnameView> implements RealNameAuthenticationContract.realnamePresenter {

    Context mContext;

    public RealNameAuthenticationPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onUploadImage(String file1, String file2) {
        // Both paths become File parts named file1 and file2 in one multipart request; tag(this)
        // marks the request with this presenter, the key OkGo uses to cancel requests by tag.
        OkGo.<FileBean>post(UrlAddress.UPLOAD).params("file1", new File(file1))
                .params("file2", new File(file2)).isMultipart(true).tag(this)
                .execute(new JsonCallback<FileBean>() {

                    @Override
                    public void onSuccess(Response<FileBean> response) {
                        // response.body() is already a FileBean built by JsonCallback; its
                        // toString() text is parsed again, and that second object's code and
                        // message decide the branch.
                        String json = response.body().toString();
                        Log.i("json", json + "***");
                        FileBean fileBean = new Gson().fromJson(json, FileBean.class);
                        if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                            if (null != mView) {
                                mView.onUploadImageSuccess(fileBean.getData());
                            }
                        } else {
                            if (null != mView) {
                                mView.onFail(1);
                            }
                        }
                    }

                    // OkGo's error path for a network or parsing failure; no message is read, and
                    // the view just gets code 1.
                    @Override
                    public void onError(Response<FileBean> response) {
                        if (null != mView) {
                            mView.onFail(1);
                        }
                    }
                });
    }

    @Override
    public void onSubmit(String idcardFront, String idcardBack, String name, String idcard) {
        // The four values are sent as form fields under these exact keys; no empty or format check
        // happens here.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("idcardFront", idcardFront);
        map.put("idcardBack", idcardBack);
        map.put("name", name);
        map.put("idcard", idcard);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.REALNAME, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != mView) {
                    // Code 2 in both error paths marks the submit step, whether the transport
                    // failed or the server code was rejected.
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    if (null != mView) {
                        mView.onSubmitSuccess();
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

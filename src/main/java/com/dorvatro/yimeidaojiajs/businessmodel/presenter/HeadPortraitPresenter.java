/*
 * Handles the photo steps of a profile flow: comparing two face images through a remote
 * face-compare service, uploading two images as files, and submitting the resulting avatar, photo
 * and match percentage. The compare and upload calls are OkGo multipart posts tagged with this
 * presenter, while the submit uses the shared Retrofit client. onUploadImage does not compress; it
 * takes compressPic01/compressPic02 paths from BitmapCompressUtils.getCompressAddress, the same
 * names onFaceJiance writes. Failure codes tell the view which step failed: 99 or 0 for
 * comparison, 1 for upload and 2 for submit.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.FaceDistinguishBean;
import com.dorvatro.yimeidaojiajs.bean.FileBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.HeadPortraitContract;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.OkGoUtil.JsonCallback;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.dorvatro.yimeidaojiajs.utils.BitmapCompressUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Map;

public class HeadPortraitPresenter extends BasePresenter<HeadPortraitContract.headPortraitView> implements HeadPortraitContract.headPortraitPresenter {


    private Context mContext;

    public HeadPortraitPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onFaceJiance(String sourceFile, String file) {
        // 压缩图片
        String prop = ".jpg";
        // The compressed copy is written beside the source by keeping everything up to and
        // including the last slash and replacing the file name, so /a/b/x.png gives
        // /a/b/compressPic01.jpg.
        String compressAddress1 = sourceFile.substring(0, sourceFile.lastIndexOf("/") + 1) + "compressPic01" + prop;
        Log.e("tag", "压缩图片路径=====" + compressAddress1);
        // Quality 85 is passed to the compressor, and its returned path replaces the computed one,
        // so later steps use the path it reports.
        compressAddress1 = BitmapCompressUtils.compressImage(sourceFile, compressAddress1, 85);// 压缩
        File compressedPic1 = new File(compressAddress1);
        Log.e("jinkuan", "compressedPic1=====" + compressedPic1.length());
        // The second image gets the distinct name compressPic02, so two sources in the same folder
        // do not overwrite each other's compressed copy.
        String compressAddress2 = file.substring(0, file.lastIndexOf("/") + 1) + "compressPic02" + prop;
        Log.e("tag", "压缩图片路径=====" + compressAddress2);
        compressAddress2 = BitmapCompressUtils.compressImage(file, compressAddress2, 85);// 压缩
        File compressedPic2 = new File(compressAddress2);
        Log.e("jinkuan", "compressedPic12=====" + compressedPic2.length());
        // Both compressed files are sent as multipart parts together with the service key and
        // secret. tag(this) lets OkGo look up or cancel these requests by this presenter.
        OkGo.<FaceDistinguishBean>post(UrlAddress.FACECOMPARE)
                .params("api_key", "YOUR_FACEPP_API_KEY")
                .params("api_secret", "YOUR_FACEPP_API_SECRET")
                .params("image_file1", compressedPic1)
                .params("image_file2", compressedPic2)
                .isMultipart(true)
                .tag(this)// 此处可以随意赋值，方便之后获取
                .execute(new JsonCallback<FaceDistinguishBean>() {

                    @Override
                    public void onSuccess(Response<FaceDistinguishBean> response) {

                        String json = response.body().toString();
                        Log.i("json", json + "***");
                        // A body that does not start with a brace is treated as not being a JSON
                        // object and is reported as failure 99 instead of being parsed.
                        if (json.startsWith("{")) {
                            FaceDistinguishBean faceBean = new Gson().fromJson(json, FaceDistinguishBean.class);
                            if (null != mView) {
                                // Only the confidence value of the comparison is passed to the
                                // view.
                                mView.onFaceJianceSuccess(faceBean.getConfidence());
                            }
                        } else {
                            if (null != mView) {
                                mView.onFail(99);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<FaceDistinguishBean> response) {
                        if (null != mView) {
                            mView.onFail(0);
                        }
                    }
                });
    }

    @Override
    public void onUploadImage(String file1, String file2) {
        String prop = ".jpg";

        // Takes the compressed-file paths from BitmapCompressUtils.getCompressAddress using the
        // same names onFaceJiance writes, instead of compressing here.
        String compressAddress1 = BitmapCompressUtils.getCompressAddress(file1, "compressPic01" + prop);
        String compressAddress2 = BitmapCompressUtils.getCompressAddress(file2, "compressPic02" + prop);

        OkGo.<FileBean>post(UrlAddress.UPLOAD).params("file1", new File(compressAddress1))
                .params("file2", new File(compressAddress2)).isMultipart(true).tag(this)
                .execute(new JsonCallback<FileBean>() {

                    @Override
                    public void onSuccess(Response<FileBean> response) {
                        String json = response.body().toString();
                        Log.i("json", json + "***");
                        // The upload reply carries its own code and message, which FailMsg checks
                        // the same way as the Retrofit responses; on success its data goes to the
                        // view.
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

                    @Override
                    public void onError(Response<FileBean> response) {
                        if (null != mView) {
                            mView.onFail(1);
                        }
                    }
                });
    }

    @Override
    public void onSubmit(String avatar, String photo, String realPercent) {
        // Sends the avatar, photo and realPercent strings on top of the common parameters. A
        // network error and a rejected code both report failure 2.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("avatar", avatar);
        map.put("photo", photo);
        map.put("realPercent", realPercent);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERPHOTO, map, new BaseSubscriber<BaseResponse>(mContext) {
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

/*
 * Lets the user view and upload a single health-certificate image. An existing image path from the
 * launching intent decides the mode. With one, the saved image is shown and a newly chosen image
 * is uploaded at once. Without one, choosing only previews the image and the upload label sends
 * it. Either way the presenter uploads the file, onFileSuccess submits the first returned path,
 * and onJiangKangSuccess closes the screen.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.ZizhiRenzhengContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.ZizhiRenzhengPresenter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.GlideEngine;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.util.List;

public class JianKangRenzhengActivity extends BaseActivity<ZizhiRenzhengPresenter> implements ZizhiRenzhengContract.zizhirenzhengView {
    TextView upladaTv;
    ImageView uploadImg;
    ImageView image;
    /**
     * Request code that marks picker results in onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1;
    // 选中的待上传图片
    private List<String> updateList;
    ZLoadingDialog dialog;
    /**
     * Server-relative path of an image already on file, read from the "zizhiPath" intent extra;
     * only initViews assigns it, so the mode chosen there holds for the life of the screen.
     */
    private String zizhiPath;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhi_renzheng;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true, true, "健康认证");
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        if (CheckUtils.checkStringNoNull(zizhiPath)) {
            // The path is appended to the base address from UrlAddress to form the image URL.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + zizhiPath, image);
            uploadImg.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            upladaTv.setText("重新上传");
        } else {
            uploadImg.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            upladaTv.setText("上传");
        }
    }

    @Override
    protected ZizhiRenzhengPresenter onCreatePresenter() {
        return new ZizhiRenzhengPresenter(mContext);
    }

    @Override
    public void onFileSuccess(List<String> list) {
        // Only the first returned path is logged and submitted.
        Log.e("zizhiimage", list.get(0));
        mPresenter.onJiangKangSubmit(list.get(0));
    }

    @Override
    public void onJiangKangSuccess() {
        if (dialog != null) dialog.dismiss();
        MyToast.s("上传成功");
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either the placeholder or the loaded image reopens the picker.
            case R.id.upload_img:
            case R.id.image:
                getPermission();
                break;
            case R.id.upload_tv:
                // With an image already on file, the label means re-upload and opens the picker,
                // whose result uploads at once; otherwise it uploads the previewed pick and does
                // nothing until one has been chosen.
                if (CheckUtils.checkStringNoNull(zizhiPath)) {
                    getPermission();
                } else {
                    if (updateList != null) {
                        dialog = CommonUtils.getDialog(mContext, "正在上传");
                        mPresenter.onUploadImage(new File(updateList.get(0)));
                    }
                }
                break;
        }
    }

    private void getPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // True only when all three permissions were granted.
                        if (aBoolean) {
                            pickImage();
                        } else {
                            Toast.makeText(JianKangRenzhengActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 选择相册中的图片 或 照相
     */
    private void pickImage() {
        // Single-image picker that also offers a camera tile and saves captures through the
        // package's .fileprovider authority.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getFileProviderName(this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each OK result replaces updateList, so the upload label always sends the latest pick.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            updateList = Matisse.obtainPathResult(data);
            uploadImg.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageManager.getInstance().loadImage(mContext, updateList.get(0), image);
            // With an image already on file the new pick is uploaded right away; otherwise it
            // waits for the upload label.
            if (CheckUtils.checkStringNoNull(zizhiPath)) {
                dialog = CommonUtils.getDialog(mContext, "正在上传");
                mPresenter.onUploadImage(new File(updateList.get(0)));
            }
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onJishiSuccess() {

    }
}

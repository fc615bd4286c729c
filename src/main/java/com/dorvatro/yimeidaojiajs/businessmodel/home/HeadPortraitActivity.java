/*
 * Collects a portrait from the gallery and a camera photo, has the presenter compare the two
 * faces, and uploads and submits both once they match closely enough. The portrait path must be
 * set before the camera can be opened. Each new image resets the similarity score to 0, and the
 * camera result starts a new face check whose answer arrives in onFaceJianceSuccess. The confirm
 * button needs both paths and a score of at least 65; it then uploads both files, and
 * onUploadImageSuccess submits the returned entries with the score. onSubmitSuccess closes the
 * screen, and every result callback dismisses the progress dialog if one is showing.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.HeadPortraitContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.HeadPortraitPresenter;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.GlideEngine;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.utils.PhotographUtils;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public class HeadPortraitActivity extends BaseActivity<HeadPortraitPresenter> implements HeadPortraitContract.headPortraitView {

    /**
     * The two request codes tell gallery results (1) apart from camera results (2) in
     * onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 1;
    int CAMERA_REQUEST_CODE = 2;
    private Uri mCameraUri;// 使用照相机拍照获取图片
    private String mCameraImagePath;// 获取照片路径
    private boolean isAndroidQ = false;// 是否按 Android 10 方式处理拍照
    /**
     * Path of the chosen portrait; the camera and the confirm button both check that it is set.
     */
    private String headerFile;
    /**
     * Path of the camera photo that is compared against the portrait; only the camera result sets
     * it.
     */
    private String authFile;
    CircleImageView phot01Img;
    TextView headPortraitTv;
    CircleImageView phot02Img;
    TextView photographTv;
    TextView similarTv;
    ProgressBar progressBar;
    /**
     * Whole-number percentage from the last face check. It is 0 until a check returns a value, and
     * again whenever a new portrait or photo is taken, so that pair must be checked before upload.
     */
    private int similar = 0;
    /**
     * Progress dialog for the face check and the upload; each result callback dismisses it if it
     * exists.
     */
    private ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_head_portrait;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.home_person_text30));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected HeadPortraitPresenter onCreatePresenter() {
        return new HeadPortraitPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onFaceJianceSuccess(String sim) {
        if (dialog != null)dialog.dismiss();
        // An empty result keeps the bar as it was and the similarity at 0.
        if(CheckUtils.isEmpty(sim))return;
        progressBar.setVisibility(View.VISIBLE);
        // Rounds to two decimals and then truncates to an int: "64.996" becomes 65.00 and so 65,
        // which passes the 65 threshold, while "64.994" becomes 64.99 and so 64.
        similar = get2Num(sim).intValue();
        progressBar.setProgress(similar);
        similarTv.setText("相似度 " + similar + "%");
    }

    @Override
    public void onUploadImageSuccess(List<String> strList) {
        if(strList != null && strList.size() > 1){
            // Submits only when at least two entries come back, taking the first two in list order
            // and sending the similarity as its decimal string; with fewer, nothing is submitted.
            mPresenter.onSubmit(strList.get(0),strList.get(1),""+similar);
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (dialog != null)dialog.dismiss();
        finish();
    }

    @Override
    public void onFail(int value) {
        // Code 99 gets its own toast; every failure dismisses any open dialog.
        if(value == 99)MyToast.s("图片过大");
        if (dialog != null)dialog.dismiss();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_portrait_tv://选择头像
                // RxPermissions emits true only when all three permissions are granted, so a
                // single refusal leads to the toast.
                final RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                , Manifest.permission.CAMERA
                        )
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    pickImage();
                                } else {
                                    MyToast.s("请打开相机权限");
                                }
                            }
                        });
                break;
            case R.id.photograph_tv://拍照获取
                // The camera is offered only after a portrait is chosen, because the photo is
                // compared against it.
                if(!CheckUtils.isEmpty(headerFile)){
                    checkPermissionAndCamera();
                }else{
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
                }
                break;
            case R.id.sure_btn:
                if(CheckUtils.isEmpty(headerFile)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
                    return;
                }
                if(CheckUtils.isEmpty(authFile)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text40));
                    return;
                }
                // A score of 65 or more starts the upload of both files; anything lower, including
                // the 0 left after a new image, only shows a toast.
                if(similar >= 65) {
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.home_person_text32));
                    mPresenter.onUploadImage(headerFile, authFile);
                }else{
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text39));
                }
                break;
        }
    }

    /**
     * 选择相册中的图片
     */
    private void pickImage() {
        // Gallery picker for one image; capture is off, so it offers no camera tile.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, getFileProviderName(this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    private static String getFileProviderName(Context context) {
        // Authority for the picker's capture strategy; openCamera uses a different one, the
        // package name plus .PictureProvider.
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, or with a non-OK result code, change nothing here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                ImageManager.getInstance().loadImage(mContext,mSelected.get(0),phot01Img);
                headerFile = mSelected.get(0);
                // A new portrait invalidates any earlier score.
                similar = 0;
            } else {
                MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
            }
        }else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reset before the check so that a failed or empty face check leaves the upload
            // blocked.
            similar = 0;
            if (isAndroidQ) {
                // Android 10 使用图片uri加载
                phot02Img.setImageURI(mCameraUri);
                authFile = PhotographUtils.getRealFilePath(mContext, mCameraUri);
                mPresenter.onFaceJiance(headerFile,authFile);
            } else {
                // 使用图片路径加载
                ImageManager.getInstance().loadImage(mContext,mCameraImagePath,phot02Img);
                authFile = mCameraImagePath;
                // On the path branch the face check runs only when both paths are set, and a
                // dialog stays up until onFaceJianceSuccess or onFail dismisses it.
                if(!CheckUtils.isEmpty(headerFile)&&!CheckUtils.isEmpty(authFile)){
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.home_person_text332));
                    mPresenter.onFaceJiance(headerFile,authFile);
                }else{
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text31));
                }
            }
        }
    }

    private void checkPermissionAndCamera() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA
                )
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            openCamera();
                        } else {
                            MyToast.s("请打开相机权限");
                        }
                    }
                });
    }
    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing happens and no message is shown.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;

            if (isAndroidQ) {
                // 适配android 10
                photoUri = PhotographUtils.createImageUri(mContext);
            } else {
                File photoFile = null;
                try {
                    // If the file can't be created, a toast is shown, photoUri stays null and the
                    // camera is not launched.
                    photoFile = PhotographUtils.createImageFile(mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                    MyToast.s("无法创建照片文件");
                }

                if (photoFile != null) {
                    // Kept so onActivityResult can load and use the photo by path, since the
                    // result intent is not read for it.
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this,
                                getPackageName() + ".PictureProvider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }

            // Stored before launching because the Android 10 branch of onActivityResult reads the
            // image back from this Uri.
            mCameraUri = photoUri;
            if (photoUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write the full-size image into the Uri given as
                // EXTRA_OUTPUT.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }
    private BigDecimal get2Num(String d){
        // Null, blank or the literal "null" counts as 0; any other non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        if(d == null || "".equalsIgnoreCase(d.trim()) || "null".equalsIgnoreCase(d.trim())){
            d = "0";
        }
        BigDecimal bd = new BigDecimal(d);
        // 保留2位小数，不足自动补零
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd;

    }
}

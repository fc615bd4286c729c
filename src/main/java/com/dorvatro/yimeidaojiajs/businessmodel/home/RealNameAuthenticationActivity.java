/*
 * A screen where the user enters a name and an ID number, picks front and back ID photos, and
 * submits them. Each photo button asks for storage and camera permissions, then opens a
 * single-image picker with request code 1 or 2. onActivityResult shows the chosen image and stores
 * its path in file1 or file2. Submit checks all four values, shows a loading dialog, and asks the
 * presenter to upload both images. onUploadImageSuccess then submits the two results together with
 * the name and ID text. onSubmitSuccess or onFail closes the dialog, so the upload must finish
 * before the submit.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.RealNameAuthenticationContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.RealNameAuthenticationPresenter;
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RealNameAuthenticationActivity extends BaseActivity<RealNameAuthenticationPresenter>
    implements RealNameAuthenticationContract.realnameView {

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.idcard_et)
    EditText idcardEt;
    @BindView(R.id.positive_btn)
    Button positiveBtn;
    @BindView(R.id.idcard_positive_img)
    ImageView idcardPositiveImg;
    @BindView(R.id.reverse_btn)
    Button reverseBtn;
    @BindView(R.id.idcard_reverse_img)
    ImageView idcardReverseImg;
    /**
     * Created when submit passes its checks, and dismissed in onSubmitSuccess or onFail. It stays
     * null until the first submit.
     */
    ZLoadingDialog dialog;

    /**
     * The request codes tell onActivityResult which side was picked: 1 for the front, 2 for the
     * back. The same value is passed through getPermission and pickImage.
     */
    int REQUEST_CODE_CHOOSE_01 = 1;
    int REQUEST_CODE_CHOOSE_02 = 2;

    /**
     * Local paths of the picked front and back images. Both are null until chosen, and submit is
     * refused while either is missing.
     */
    String file1;
    String file2;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text20));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected RealNameAuthenticationPresenter onCreatePresenter() {
        return new RealNameAuthenticationPresenter(mContext);
    }

    @OnClick({R.id.positive_btn, R.id.reverse_btn,R.id.sub_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.positive_btn:
                getPermission(REQUEST_CODE_CHOOSE_01);
                break;
            case R.id.reverse_btn:
                getPermission(REQUEST_CODE_CHOOSE_02);
                break;
            // The checks run in order: name, ID number, front photo, back photo. The first one
            // that fails shows its toast and returns, so only one message appears per tap.
            case R.id.sub_btn:
                String name = nameEt.getText().toString();
                String idcard = idcardEt.getText().toString();
                if(!CheckUtils.checkStringNoNull(name)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text21));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(idcard)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text22));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(file1)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text23));
                    return;

                }
                if(!CheckUtils.checkStringNoNull(file2)){
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text24));
                    return;
                }
                // The dialog opens before the upload starts and closes only in onSubmitSuccess or
                // onFail.
                dialog = CommonUtils.getDialog(mContext,getResources().getString(R.string.mine_servicetime_text05));
                // Only the file paths are sent here. Name and ID are read again from the fields
                // once the upload succeeds.
                mPresenter.onUploadImage(file1,file2);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }

    private void getPermission(int type) {
        RxPermissions rxPermission = new RxPermissions(this);
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        // With several permissions, RxPermissions' request emits one Boolean that is true only
        // when all of them are granted. One denial leads to the long toast instead of the picker.
        rxPermission.request(permissions.toArray(new String[permissions.size()])).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // type becomes the picker's request code, which decides which slot the chosen
                    // image fills.
                    pickImage(type);
                }else{
                    Toast.makeText(RealNameAuthenticationActivity.this,"请打开相机权限",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Lets the user pick exactly one image or take a photo with the camera. The result comes back
     * to onActivityResult under requestCode.
     */
    private void pickImage(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getFileProviderName(this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Returns the package name plus ".fileprovider". For camera capture to store its photo, this
     * must match the FileProvider authority the app declares.
     */
    private static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick keeps the earlier path and image. get(0) is
        // the single selection allowed by maxSelectable(1).
        if (requestCode == REQUEST_CODE_CHOOSE_01 && resultCode == RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            ImageManager.getInstance().loadImage(mContext,mSelectPath.get(0),idcardPositiveImg);
            file1 = mSelectPath.get(0);
        }else if(requestCode == REQUEST_CODE_CHOOSE_02 && resultCode == RESULT_OK){
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            ImageManager.getInstance().loadImage(mContext,mSelectPath.get(0),idcardReverseImg);
            file2 = mSelectPath.get(0);
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> resultList) {
        // Needs exactly two results, used in the order given to onUploadImage: front, then back.
        // Any other result is ignored here.
        if(resultList!=null&&resultList.size()==2){
            // The name and ID are read at this moment, so any edits made during the upload are
            // what get submitted.
            String name = nameEt.getText().toString();
            String idcard = idcardEt.getText().toString();
            mPresenter.onSubmit(resultList.get(0),resultList.get(1),name,idcard);
        }
    }

    @Override
    public void onSubmitSuccess() {
        if(dialog!=null){
            dialog.dismiss();
        }
        MyToast.s(mContext.getResources().getString(R.string.mine_servicetime_text06));
        // Closes the screen only after a full upload and submit. On failure, the typed values and
        // picked images stay for a retry.
        finish();
    }

    @Override
    public void onFail(int type) {
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}

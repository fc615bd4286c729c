/*
 * Lets the user edit an album of up to maxSize images and submit it through the presenter.
 * Existing server images arrive as relative paths in the "albumList" extra, and new ones are
 * picked from the gallery or the camera with Matisse. listImg is the shared state behind the grid:
 * it holds full URLs of server images, local paths of picked images, and a trailing "add"
 * placeholder while there is room. On submit, local paths are uploaded first, and
 * onUploadImageSuccess merges the returned paths with the server paths before calling onSubmit. If
 * there are no local paths, onSubmit is called directly. The loading dialog is dismissed on
 * success or failure.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.MyAlbumImageAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.MyAlbumContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.MyAlbumPresenter;
import com.dorvatro.yimeidaojiajs.img_browse.ImagePagerActivity;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumActivity extends BaseActivity<MyAlbumPresenter> implements MyAlbumContract.myAlbumView {

    MyAlbumImageAdapter myAlbumImageAdapter;
    //图片集合
    List<String> listImg = new ArrayList<>();
    /**
     * Request code passed to Matisse and matched again in onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1;
    /**
     * Upper bound on images, read by the delete handler, pickImage and onActivityResult.
     */
    int maxSize=3;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    ArrayList<String> list = new ArrayList<>();
    @BindView(R.id.sub_btn)
    Button subBtn;
    /**
     * Server images rebuilt into relative "/..." form on each submit, then read again in
     * onUploadImageSuccess, so it must survive until the upload returns.
     */
    List<String> httpImageList = new ArrayList<>();
    /**
     * Created only when an upload starts, so it is still null when onSubmit is called without an
     * upload.
     */
    ZLoadingDialog dialog;


    @Override
    protected void loadData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text06));

        // With exactly three incoming images the album is full and no placeholder is added.
        // Otherwise each path is prefixed with UrlAddress.URL and "add" is appended. For example,
        // two paths give [URL+a, URL+b, "add"], and a null extra gives just ["add"].
        list = getIntent().getStringArrayListExtra("albumList");
        if (list != null && list.size() == 3) {
            for (String str : list) {
                listImg.add(UrlAddress.URL + str);
            }
        } else {

            if (list != null) {
                for (String str : list) {
                    listImg.add(UrlAddress.URL + str);
                }
            }
            listImg.add("add");
        }
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        myAlbumImageAdapter = new MyAlbumImageAdapter(listImg, mContext);
        recyclerView.setAdapter(myAlbumImageAdapter);

        myAlbumImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //删除图标
                    case R.id.delete_img:
                        // When the list is at maxSize with no placeholder, it holds three real
                        // images, so removing one frees a slot and "add" is appended. For example,
                        // deleting index 1 of [a, b, c] gives [a, c, "add"]. In every other case
                        // the entry is simply removed.
                        if (listImg.size() == maxSize) {
                            boolean addFlag = false;
                            for (String str : listImg) {
                                if (str.equals("add")) {
                                    addFlag = true;
                                }
                            }
                            if (!addFlag) {
                                listImg.remove(position);
                                listImg.add("add");
                            } else {
                                listImg.remove(position);
                            }
                        } else {
                            listImg.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        myAlbumImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择图片
                if (listImg.get(position).equals("add")) {
                    // Tapping the placeholder asks for permissions first; pickImage runs only
                    // after they are granted.
                    getPermission();
                } else {
                    //浏览图片
                    ArrayList<String> images = new ArrayList<String>();
                    // The viewer gets only real images, with the placeholder filtered out.
                    for (int i = 0; i < listImg.size(); i++) {
                        if (!listImg.get(i).equals("add")) {
                            images.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", images);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });


    }

    @SuppressLint("CheckResult")
    private void getPermission() {
        // RxPermissions emits true only when all three permissions are granted; any denial shows a
        // toast instead of opening the picker.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            pickImage();
                        } else {
                            Toast.makeText(MyAlbumActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void pickImage() {
        // listImg still contains the placeholder when this runs, so the +1 cancels it out. For
        // example, [a, "add"] gives 3 + 1 - 2 = 2 free slots.
        int maxCount = maxSize + 1 - listImg.size();
        // Camera capture is enabled and its files go through a FileProvider. The result returns to
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(MyAlbumActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getFileProviderName(MyAlbumActivity.this)))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Authority is the package name plus ".fileprovider"; it has to match a FileProvider declared
     * for the app for camera capture to work.
     */
    private static String getFileProviderName(@NonNull Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    protected MyAlbumPresenter onCreatePresenter() {
        return new MyAlbumPresenter(mContext);
    }


    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @OnClick(R.id.sub_btn)
    public void onViewClicked() {
        // Sorts each entry into one of three groups: "add" is skipped, anything containing "http"
        // counts as a server image, and everything else is a local path to upload.
        List<String> imgPathList = new ArrayList<>();
        httpImageList.clear();
        for (String str : listImg) {
            if (str.equals("add") || str.indexOf("http")!=-1) {
            } else {
                imgPathList.add(str);
            }
            if(str.indexOf("http")!=-1){
                for(int i =0;i<3;i++){
                    str=str.substring(str.indexOf("/")+1);
                }
                httpImageList.add("/"+str);
            }
        }
        // The loading dialog is shown only when an upload is needed; a submit without upload runs
        // with no dialog.
        if (imgPathList.size()>0){
            dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
            mPresenter.onUploadImage(imgPathList);
        }else{
            mPresenter.onSubmit(httpImageList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> imageList = Matisse.obtainPathResult(data);

            // The placeholder is taken out before the picked paths are appended, and put back only
            // if room remains.
            for (int i = 0; i < listImg.size(); i++) {
                if (listImg.get(i).equals("add")) {
                    listImg.remove(i);
                }
            }
            // For example, [a, "add"] plus two picked paths gives [a, p, q]. Its size is 3, so no
            // placeholder is added.
            listImg.addAll(imageList);
            if (listImg.size() < maxSize) {
                listImg.add("add");
            }
            myAlbumImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片成功
     */
    @Override
    public void onUploadImageSuccess(List<String> stringList) {
        // Server paths go first, followed by the uploaded paths in the order the presenter
        // returned them.
        List<String> imgPathList = new ArrayList<>();
        if(httpImageList.size()>0){
            for(String str:httpImageList){
                imgPathList.add(str);
            }
            imgPathList.addAll(stringList);
            mPresenter.onSubmit(imgPathList);
        }else{
            mPresenter.onSubmit(stringList);
        }

    }

    /**
     * 设置专辑成功
     */
    @Override
    public void onSubmitSuccess() {
        // The null check covers a submit that needed no upload, because the dialog was never
        // created then.
        if (null != dialog) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onFail(int code) {
        // On failure only the dialog is closed; the screen stays open with listImg unchanged, so
        // the user can submit again.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}

/*
 * Lets the user gather up to three feedback images in a three-column grid, picking them from the
 * gallery or camera after a permission request and previewing them full screen. listImg backs
 * FeedBackImageAdapter and holds image paths plus one placeholder "add" entry at the end, present
 * while fewer than three images are chosen, which the grid shows as the add tile. Tapping the
 * placeholder runs getPermission and then pickImage, and the picker's result comes back through
 * onActivityResult under REQUEST_CODE_CHOOSE. The delete handler and onActivityResult both restore
 * the placeholder rule after they change the list.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.FeedBackImageAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.img_browse.ImagePagerActivity;
import com.dorvatro.yimeidaojiajs.utils.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    ImageView imageBtn;
    @BindView(R.id.sub_btn)
    Button subBtn;
    FeedBackImageAdapter feedBackImageAdapter;
    /**
     * Links the request made in pickImage to the result check in onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1;
    /**
     * Shared with the adapter, so every change is followed by notifyDataSetChanged.
     */
    List<String> listImg = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The list starts with only the placeholder, so the grid first shows just the add tile.
        listImg.add("add");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedBackImageAdapter = new FeedBackImageAdapter(listImg, mContext);
        recyclerView.setAdapter(feedBackImageAdapter);
        feedBackImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_img:
                        // Keeps the placeholder rule on delete. Three images and no placeholder
                        // means the grid was full, so one is removed and "add" is appended: [a, b,
                        // c] minus b becomes [a, c, add]. Otherwise the placeholder is already
                        // there and the item is only removed: [a, b, add] minus a becomes [b,
                        // add].
                        if (listImg.size() == 3) {
                            boolean isHaveAdd = false;
                            for (String path : listImg) {
                                if (path.equals("add")) {
                                    isHaveAdd = true;
                                }
                            }
                            if (!isHaveAdd) {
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
        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder tile starts the permission and pick flow, and any other tile
                // opens the viewer.
                if (listImg.get(position).equals("add")) {
                    getPermission();
                } else {
                    // The viewer gets only real paths. The placeholder is only ever appended last,
                    // so the tapped position is also the image's index in listAll; tapping
                    // position 1 in [a, b, add] opens b.
                    List<String> listAll = new ArrayList<>();
                    for (int i = 0; i < listImg.size(); i++) {
                        if (!listImg.get(i).equals("add")) {
                            listAll.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", (Serializable) listAll);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void getPermission() {
        // RxPermissions emits true only if storage write, storage read and camera are all granted.
        // Any denial shows a toast and does not open the picker.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("SdCardPath")
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            pickImage();
                        } else {
                            Toast.makeText(FeedBackActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void pickImage() {
        // The list size counts the placeholder, so this leaves room for three images in all: with
        // [a, add] the size is 2, so up to 2 more can be picked.
        int count = 4 - listImg.size();
        // Offers images only, with numbered selection, camera capture through the FileProvider
        // authority from getFileProviderName, and thumbnails loaded by GlideEngine.
        Matisse.from(FeedBackActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(count)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getFileProviderName(this)))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Forms the FileProvider authority as the package name plus ".fileprovider". It must match the
     * provider authority the app declares, or camera capture cannot hand out its file.
     */
    private static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.image, R.id.sub_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:

                break;
            case R.id.sub_btn:
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's picker request is handled, so a cancelled
        // pick leaves the list unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            // Takes the placeholder out first, so the new paths are appended after the existing
            // images and not after the add tile.
            for (int i = 0; i < listImg.size(); i++) {
                if (listImg.get(i).equals("add")) {
                    listImg.remove(i);
                }
            }
            listImg.addAll(list);
            // Re-adds the placeholder at the end only while fewer than three images are held: [a,
            // add] plus two picks gives [a, x, y], while [add] plus one pick gives [x, add].
            if (listImg.size() < 3) {
                listImg.add("add");
            }
            feedBackImageAdapter.notifyDataSetChanged();
        }
    }

}

/*
 * Shows the signed-in worker's profile summary and lets them open the profile editor, call the
 * host activity's onBaojing, or upload their current position. initViews and setRefreshData both
 * ask PersonInfoPresenter to load the user whose id is stored in shared preferences. The presenter
 * answers through onSuccess, which caches the UserBean in userBean2 and fills the status, avatar,
 * real-name, merchant, introduction and job-title views. The click handlers read that cached bean,
 * so they do nothing until the first load has arrived. A position update runs in this order:
 * permission check, location-mode check, location fix, then presenter.onPosition, whose success
 * callback shows a tips dialog only when gengxingPosition was raised by that flow.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.base.BaseFragment;
import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.PersonInfoContract;
import com.dorvatro.yimeidaojiajs.businessmodel.home.PersonInfoActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.PersonInfoPresenter;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.popupwindow.LocationDialog;
import com.dorvatro.yimeidaojiajs.popupwindow.TipsDialog;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;
import com.dorvatro.yimeidaojiajs.utils.LocationUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.personInfoView {
    @BindView(R.id.person_info_tv)
    TextView personInfoTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.real_name_identify_tv)
    TextView realNameIdentifyTv;
    @BindView(R.id.avator_identify_tv)
    TextView avatorIdentifyTv;
    @BindView(R.id.add_shanghu_tv)
    TextView addShanghuTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.update_location_tv)
    TextView updateLocationTv;
    @BindView(R.id.avator_img)
    CircleImageView avatorImg;
    @BindView(R.id.job_title_tv)
    TextView jobTitleTv;

    /**
     * Last user delivered to onSuccess. It stays null until the first load completes, which is why
     * the click handlers and the location callback check it before use.
     */
    UserBean userBean2;
    @BindView(R.id.status_tv)
    TextView statusTv;

    /**
     * Set just before a position upload started from joinMerchant and cleared in
     * onPositionSuccess, so the tips dialog appears only for uploads started by that flow.
     */
    private boolean gengxingPosition = false;

    @Override
    protected void initViews() {
        // The preference key is used exactly as written, trailing space included; when nothing is
        // stored, the presenter receives the empty default.
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(id);
    }

    @Override
    protected void updateViews() {

    }

    /**
     * Lets other code reload the profile with the same stored id that initViews uses; the reply
     * lands in onSuccess again and overwrites userBean2.
     */
    public void setRefreshData() {
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(id);
    }

    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        return new PersonInfoPresenter(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders a freshly loaded user. Each block writes its views only in the cases it tests, so a
     * status value outside those cases leaves whatever text the view already showed.
     */
    @Override
    public void onSuccess(UserBean userBean) {
        userBean2 = userBean;

        // With a merchant id, newStatus 0 shows order_text43, 1 shows the joined label, and any
        // other value leaves the view unchanged. Without a merchant id, -1 shows order_text44 and
        // any other value shows the not-joined label.
        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())) {
            if (userBean.getNewStatus() == 0) {
                statusTv.setText(mContext.getResources().getString(R.string.order_text43));
            } else if (userBean.getNewStatus() == 1) {
                statusTv.setText("已加入");
            }
        } else {
            if (userBean.getNewStatus() == -1) {
                statusTv.setText(mContext.getResources().getString(R.string.order_text44));
            } else {
                statusTv.setText("未加入");
            }
        }
        // The presence test reads the photo field, but the image loaded is the avatar path
        // prefixed with the server base URL; for example an avatar of "a/b.png" is fetched from
        // UrlAddress.URL + "a/b.png".
        if (CheckUtils.checkStringNoNull(userBean.getPhoto())) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + userBean.getAvatar(), avatorImg);
            avatorIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text37));
            avatorIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        } else {
            avatorIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text49));
            avatorIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }
        // Real-name statuses 0 to 3 each map to their own label. Only status 2 uses text_color2
        // while the others use text_color10, and values outside 0..3 change nothing.
        if (userBean.getRealnameStatus() == 0) {
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text35));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        } else if (userBean.getRealnameStatus() == 1) {
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text36));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        } else if (userBean.getRealnameStatus() == 2) {
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text37));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        } else if (userBean.getRealnameStatus() == 3) {
            realNameIdentifyTv.setText(mContext.getResources().getString(R.string.home_person_text38));
            realNameIdentifyTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }

        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())) {
            addShanghuTv.setText(userBean.getMerchantName());
            addShanghuTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        } else {
            addShanghuTv.setText(mContext.getResources().getString(R.string.home_person_text50));
            addShanghuTv.setTextColor(mContext.getResources().getColor(R.color.text_color10));
        }
        // Introduction and job title are written only when non-empty, so an empty value on refresh
        // keeps the previously shown text or the layout default.
        if (CheckUtils.checkStringNoNull(userBean.getIntroduction())) {
            infoTv.setText(userBean.getIntroduction());
        }
        if (CheckUtils.checkStringNoNull(userBean.getJobTitle())) {
            jobTitleTv.setText(userBean.getJobTitle());
            jobTitleTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }

    }

    @Override
    public void onListSuccess(CityBean.DataBean list) {

    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {

    }

    @Override
    public void onSetCitySuccess() {

    }

    @Override
    public void onSetJobTitleSuccess() {

    }

    /**
     * Runs after the presenter confirms a position upload. The flag is cleared on every call, so a
     * later success that joinMerchant did not start shows no dialog.
     */
    @Override
    public void onPositionSuccess() {
        if (gengxingPosition) {
            TipsDialog dialog = TipsDialog.newInstance(mContext);
            dialog.setCancelable(false);
            dialog.onStartDiglog();
        }
        gengxingPosition = false;
    }

    @Override
    public void onFail() {

    }

    /**
     * person_info_tv and avator_img apply the same gate. A user with a merchant id opens
     * PersonInfoActivity only when newStatus is 1 or -1, gets the order_text43 toast at 0, and
     * sees nothing for other values. A user without a merchant id always opens it. The bean
     * travels as a Parcelable under "userBean".
     */
    @OnClick({R.id.person_info_tv, R.id.update_location_tv, R.id.avator_img, R.id.baojing_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_info_tv:
                // Ignore taps until onSuccess has cached a user.
                if (userBean2 == null) {
                    return;
                }
                if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                    if (userBean2.getNewStatus() == 1 || userBean2.getNewStatus() == -1) {
                        Intent intent = new Intent(mContext, PersonInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("userBean", userBean2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (userBean2.getNewStatus() == 0) {
                        MyToast.s(mContext.getResources().getString(R.string.order_text43));
                    }
                } else {
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userBean", userBean2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.update_location_tv:
                // Starts the chain of permission check, location-mode check, location fix and
                // upload.
                requestLocationPermission();

                break;
            case R.id.avator_img:
                if (userBean2 == null) {
                    return;
                }
                if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                    if (userBean2.getNewStatus() == 1 || userBean2.getNewStatus() == -1) {
                        Intent intent = new Intent(mContext, PersonInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("userBean", userBean2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (userBean2.getNewStatus() == 0) {
                        MyToast.s(mContext.getResources().getString(R.string.order_text43));
                    }
                } else {
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userBean", userBean2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // The cast assumes the fragment is attached to MainActivity; any other host throws
            // ClassCastException here.
            case R.id.baojing_tv:
                ((MainActivity) getActivity()).onBaojing();
                break;
        }
    }

    /**
     * Requests a location fix and, in the callback, stores it in the shared Constants fields
     * before deciding whether to upload. Only a user with a merchant id and newStatus 1 uploads.
     * Status 0 or -1 gets its own toast, a user without a merchant id gets a join-first toast, and
     * a null userBean2 is ignored silently.
     */
    private void joinMerchant() {
        LocationUtils.getInstance().startLocalService(new LocationUtils.LocationSuccess() {
            @Override
            public void onLocationSuccess(String name, double lattitude, double longitude) {
                Constants.LAT = lattitude;
                Constants.LNG = longitude;
                Constants.POSITIONNAME = name;
                if (userBean2 != null) {
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                        if (userBean2.getNewStatus() == 1) {
                            // Longitude comes first, then latitude; for example lng 116.4 and lat
                            // 39.9 give "116.4,39.9".
                            String points = Constants.LNG + "," + Constants.LAT;
                            // The flag must be raised before the presenter call so that
                            // onPositionSuccess can tell this upload came from here.
                            gengxingPosition = true;
                            mPresenter.onPosition(points, Constants.POSITIONNAME);
                        } else if (userBean2.getNewStatus() == 0) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        } else if (userBean2.getNewStatus() == -1) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                        }
                    } else {
                        MyToast.s("请先加入商户");
                    }
                }
            }
        });
    }

    // 定位地址权限申请
    private void requestLocationPermission() {
        // Only coarse location is checked here. If it is already granted, the flow goes straight
        // to the location-mode check. Otherwise an explanatory dialog is shown first, and only its
        // confirm button triggers the system request.
        if (new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (isLocationEnabled(mContext)) {
                joinMerchant();
            } else {
                showSettingGpsDialog(mContext);
            }
        } else {
            LocationDialog dialog = LocationDialog.newInstance(mContext, "当前定位/位置信息权限已被禁止使用，无法定位到当前城市", "打开");
            dialog.setCancelable(false);
            dialog.onStartDiglog();
            dialog.setOnClick(new LocationDialog.OnClickListener() {
                @Override
                public void onClickListener(boolean isConfirm) {
                    if (isConfirm) {
                        requestPermissions();
                    }

                }
            });
        }
    }

    //定位地址权限
    private void requestPermissions() {
        // RxPermissions emits a single Boolean that is true only when both coarse and fine
        // location are granted. On denial, the dialog's confirm button opens this app's settings
        // page, where the permission can be granted by hand.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    if (isLocationEnabled(mContext)) {
                        joinMerchant();
                    } else {
                        showSettingGpsDialog(mContext);
                    }
                } else {
                    LocationDialog dialog = LocationDialog.newInstance(mContext, "当前定位/位置信息权限已被禁止使用，无法定位到当前城市", "去开启");
                    dialog.setCancelable(false);
                    dialog.onStartDiglog();
                    dialog.setOnClick(new LocationDialog.OnClickListener() {
                        @Override
                        public void onClickListener(boolean isConfirm) {
                            if (isConfirm) {
                                toSelfSetting(mContext);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the system location mode. Any mode other than LOCATION_MODE_OFF counts as enabled, and
     * a missing setting is treated as disabled.
     */
    public boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Offers the system location-source settings screen. Nothing re-checks when the user returns,
     * so the user must tap the update button again.
     */
    private void showSettingGpsDialog(Context context) {
        LocationDialog dialog = LocationDialog.newInstance(context, "您的GPS定位服务未开启，请进入设置中开启", "去开启");
        dialog.setCancelable(false);
        dialog.onStartDiglog();
        dialog.setOnClick(new LocationDialog.OnClickListener() {
            @Override
            public void onClickListener(boolean isConfirm) {
                if (isConfirm) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        });

    }

    // 跳转到本应用的详情设置界面
    private void toSelfSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context is not an activity.
        // API 9 and above open this package's app-details screen through a "package:" URI. Older
        // versions fall to the second branch, which targets the settings app's details activity by
        // class name.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }
}

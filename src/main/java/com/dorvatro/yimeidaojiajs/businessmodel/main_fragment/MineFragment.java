/*
 * Shows the signed-in technician's profile on the "mine" tab and routes each menu tap to another
 * screen or dialog. At view setup, and again on setRefreshData, the fragment asks the presenter
 * for the user stored in preferences. onSuccess caches the returned UserBean and fills the header
 * views. The service-project and service-region entries then use that cached bean to decide
 * between opening a screen, showing a toast or showing the shop popup. Service-region also runs a
 * chain of permission and GPS checks before it fetches a location and opens the map screen.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.base.BaseFragment;
import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.PersonInfoContract;
import com.dorvatro.yimeidaojiajs.businessmodel.login_register.LoginActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.JoinMerchantsActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.QRCodeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceProjectActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceRegionGaoDeActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.SettingActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.PersonInfoPresenter;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.popupwindow.DialogPopwindow;
import com.dorvatro.yimeidaojiajs.popupwindow.LocationDialog;
import com.dorvatro.yimeidaojiajs.popupwindow.NotAddShopPopupwindow;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;
import com.dorvatro.yimeidaojiajs.utils.LocationUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MineFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.personInfoView {

    /**
     * These view fields are assigned by MineFragment_ViewBinding from fragment_mine and set back
     * to null by its unbind, so they are only usable while the binding is live.
     */
    ImageView newsImg;
    CircleImageView photoImg;
    TextView mobileTv;
    TextView renzhengTv;
    TextView statusTv;
    TextView addShopTv;
    TextView orderNumTv;
    LinearLayout editLv;
    RelativeLayout infoRl;
    TextView serviceProjectTv;
    TextView serviceTimeImg;
    TextView jsscTv;
    TextView locationPermissionTv;
    TextView joinMerchantsTv;
    TextView aboutMeTv;
    LinearLayout rootLv;
    /**
     * Written by the hotline click just before NormalcallPhone, and read later by callPhone when
     * the dial dialog is confirmed.
     */
    private String phoneNum;

    /**
     * Last profile received in onSuccess; it stays null until the first successful load, and the
     * click handlers do nothing for gated entries while it is null.
     */
    UserBean userBean2;
    /**
     * Shared by the logout and call dialogs; each new dialog replaces the previous one, and the
     * listeners dismiss whichever is stored here.
     */
    DialogPopwindow dialogPopwindow;
    NotAddShopPopupwindow notOpenPopupwindow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
        // Starts the first profile load; the result arrives asynchronously through onSuccess or
        // onFail.
        String userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(userId);
    }

    /**
     * Lets the host re-run the same load, for example after the profile has changed elsewhere.
     */
    public void setRefreshData() {
        String userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        mPresenter.onGetData(userId);
    }


    @Override
    protected PersonInfoPresenter onCreatePresenter() {
        return new PersonInfoPresenter(mContext);
    }


    /**
     * Handles the logout confirmation dialog. The call dialog reuses the dialogPopwindow field
     * with callPhoneClickListener, so the listener passed in decides what "sure" does.
     */
    View.OnClickListener quitLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    // The whole preference store is wiped, then XIEYIFLAG is written back as true
                    // so that this one flag survives logout; commit persists both changes.
                    BaseApplication.mSharedPrefConfigUtil.clear();
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                    BaseApplication.mSharedPrefConfigUtil.commit();
                    dialogPopwindow.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK lets startActivity succeed whether or not mContext is an Activity
                    // context. CLEAR_TASK finishes the signed-in screens of the old task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Single click entry point for every view wired in MineFragment_ViewBinding; view ids that are
     * not listed fall through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_project_tv:
                // Gate shared with service_region_tv: with a merchant id, newStatus 1 opens the
                // screen, 0 only toasts, -1 toasts and shows the shop popup, and any other value
                // does nothing. Without a merchant id, the shop popup is shown straight away.
                if (userBean2 != null)
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                        if (userBean2.getNewStatus() == 1) {
                            startActivity(new Intent(mContext, ServiceProjectActivity.class));
                        } else if (userBean2.getNewStatus() == 0) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        } else if (userBean2.getNewStatus() == -1) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                            setPopShow();
                        }
                    } else {
                        setPopShow();
                    }
                break;
            case R.id.jssc_tv:
                // The number is stored in the field first because the confirm listener reads it
                // later, after the dialog is dismissed.
                phoneNum = "400-0000-000";
                NormalcallPhone();
                break;

            case R.id.join_merchants_tv:
                // Passes the cached profile as a Parcelable under "userBean"; nothing happens
                // before the first profile load.
                if (userBean2 != null) {
                    Intent intent1 = new Intent(mContext, JoinMerchantsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userBean", userBean2);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }

                break;
            case R.id.about_me_tv:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.quit_login_tv:
                dialogPopwindow = new DialogPopwindow(mContext, quitLoginClickListener, mContext.getResources().getString(R.string.mine_servicetime_text17), mContext.getResources().getString(R.string.cancel),
                        mContext.getResources().getString(R.string.sure));
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
            case R.id.service_time_img:
                ((MainActivity) getActivity()).setSelect(1);
                break;
            case R.id.service_region_tv:
                if (userBean2 != null)
                    if (CheckUtils.checkStringNoNull(userBean2.getMerchantId())) {
                        if (userBean2.getNewStatus() == 1) {
                            requestLocationPermission();
                        } else if (userBean2.getNewStatus() == 0) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text43));
                        } else if (userBean2.getNewStatus() == -1) {
                            MyToast.s(mContext.getResources().getString(R.string.order_text44));
                            setPopShow();
                        }
                    } else {
                        setPopShow();
                    }
                break;
            case R.id.yaoqingyoujiang_tv:
                startActivity(new Intent(mContext, QRCodeActivity.class));
                break;
            case R.id.location_permission_tv:
                toSelfSetting(mContext);
                break;
        }
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // The bean is cached here for the click gates and also passed to CommonUtils.setUserData.
        userBean2 = userBean;
        CommonUtils.setUserData(userBean);
        // The avatar is a relative path appended to UrlAddress.URL; when it is empty no load is
        // started and the view keeps its current image.
        if (CheckUtils.checkStringNoNull(userBean.getAvatar())) {
            ImageManager.getInstance().loadImage(mContext,
                    UrlAddress.URL + userBean.getAvatar(), photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }

        // Realname status values 0 to 3 each map to their own string; any other value leaves the
        // previous text in place.
        if (userBean.getRealnameStatus() == 0) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text35));
        } else if (userBean.getRealnameStatus() == 1) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text36));
        } else if (userBean.getRealnameStatus() == 2) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text37));
        } else if (userBean.getRealnameStatus() == 3) {
            renzhengTv.setText(mContext.getResources().getString(R.string.home_person_text38));
        }

        // Shows the merchant name when a merchant id exists, otherwise the placeholder text.
        if (CheckUtils.checkStringNoNull(userBean.getMerchantId())) {
            addShopTv.setText(userBean.getMerchantName());
        } else {
            addShopTv.setText(mContext.getResources().getString(R.string.mine_servicetime_text10));
        }

        // Builds the label around the count, e.g. an order number of 5 gives "已接单：5单".
        orderNumTv.setText("已接单：" + userBean.getOrderNumber() + "单");
        mobileTv.setText(userBean.getMobile());


    }

    private void setPopShow() {
        // A new popup is created on each call and given the current cached profile; its close
        // callback dismisses whatever popup the field holds at that moment.
        notOpenPopupwindow = new NotAddShopPopupwindow(getActivity(), userBean2, new NotAddShopPopupwindow.CloseListener() {
            @Override
            public void onClickClose() {
                if (notOpenPopupwindow != null) {
                    notOpenPopupwindow.dismiss();
                }
            }
        });
        notOpenPopupwindow.setAnimationStyle(R.style.caozuo_popuwindow);
        notOpenPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
    }


    @Override
    public void onFail() {

    }

    @Override
    public void onListSuccess(CityBean.DataBean data) {

    }

    @Override
    public void onSetCitySuccess() {

    }

    @Override
    public void onPositionSuccess() {

    }

    @Override
    public void onSetJobTitleSuccess() {

    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {

    }


    //设置呼叫电话
    private void NormalcallPhone() {
        try {
            // Uses callPhoneClickListener, so sure_tv on this dialog dials instead of logging out;
            // any exception while building or showing the dialog is swallowed and no dialog
            // appears.
            dialogPopwindow = new DialogPopwindow(mContext, callPhoneClickListener, "呼叫  " + phoneNum, "取消",
                    "拨打");
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Both buttons dismiss the shared dialog when one exists; only sure_tv goes on to callPhone.
     */
    View.OnClickListener callPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                case R.id.sure_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
            }
        }
    };

    /**
     * 拨打电话
     */
    public void callPhone() {

        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phoneNum);

        intent.setData(data);

        startActivity(intent);

    }

    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Only coarse location is checked here. When it is granted, the GPS switch decides between
        // fetching a location and the GPS dialog; when it is not, an explanation dialog must be
        // confirmed before the system prompt is shown.
        if (rxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //判断gps是否开启
            if (isLocationEnabled(mContext)) {
                toStartServiceRegion();
            } else {
                showSettingGpsDialog(mContext);
            }
        } else {
            // Not cancelable, so it closes only through its own buttons; a refusal ends the flow
            // with nothing requested.
            LocationDialog dialog = LocationDialog.newInstance(mContext, "当前定位/位置信息权限已被禁止使用，无法定位到当前城市", "打开");
            dialog.setCancelable(false);
            dialog.onStartDiglog();
            dialog.setOnClick(confirmed -> {
                if (confirmed)
                    requestPermissions();
            });
        }
    }

    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one Boolean for the pair, which is true only when both coarse and
        // fine location are granted.
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                .ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    //判断gps是否开启
                    if (isLocationEnabled(mContext)) {
                        toStartServiceRegion();
                    } else {
                        showSettingGpsDialog(mContext);
                    }
                } else {
                    // After a denial, confirming this dialog sends the user to this app's settings
                    // page, where the permission can be turned on by hand.
                    LocationDialog dialog = LocationDialog.newInstance(mContext, "当前定位/位置信息权限已被禁止使用，无法定位到当前城市", "去开启");
                    dialog.setCancelable(false);
                    dialog.onStartDiglog();
                    dialog.setOnClick(confirmed -> {
                        if (confirmed)
                            toSelfSetting(mContext);
                    });
                }
            }
        });
    }

    private void toStartServiceRegion() {
        // The callback stores the fix in the static Constants fields before the map screen starts,
        // so code that reads them after launch sees this location.
        LocationUtils.getInstance().startLocalService((name, latitude, longitude) -> {
            Constants.LAT = latitude;
            Constants.LNG = longitude;
            Constants.POSITIONNAME = name;
            startActivity(new Intent(mContext, ServiceRegionGaoDeActivity.class));
        });
    }

    //判断是否开启位置服务
    public boolean isLocationEnabled(Context context) {
        try {
            // LOCATION_MODE counts as enabled for any value except LOCATION_MODE_OFF; when the
            // setting cannot be found, the method returns false, which leads to the GPS dialog.
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings
                    .Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showSettingGpsDialog(Context context) {
        LocationDialog dialog = LocationDialog.newInstance(context, "您的GPS定位服务未开启，请进入设置中开启", "去开启");
        dialog.setCancelable(false);
        dialog.onStartDiglog();
        dialog.setOnClick(confirmed -> {
            if (confirmed) {
                Intent location = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(location);
            }
        });
    }

    //进入设置-调到自己app的界面
    private void toSelfSetting(Context context) {
        // NEW_TASK lets startActivity work even when the context passed in is not an Activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the application-details screen for this package on API 9 and above, and a legacy
        // settings component on API 8 and below, so exactly one branch applies on any device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }
}

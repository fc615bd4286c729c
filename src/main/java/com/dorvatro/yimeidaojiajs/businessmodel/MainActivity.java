/*
 * Entry screen with three tabs. initViews wires the tab buttons and then gates the flow on two
 * stored flags: without XIEYIFLAG it shows a non-cancelable WelcomeDialog, whose confirm stores
 * the flag and continues. checkLogin then either opens the first tab or replaces this screen with
 * LoginActivity. Tabs are fragments created in content_fl on first use and afterwards only hidden
 * and shown. onBaojing opens the dialer.
 */
package com.dorvatro.yimeidaojiajs.businessmodel;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.businessmodel.login_register.LoginActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.CenterFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.HomeFragment;
import com.dorvatro.yimeidaojiajs.businessmodel.main_fragment.MineFragment;
import com.dorvatro.yimeidaojiajs.popupwindow.WelcomeDialog;

/**
 * 启动页：未同意协议先弹协议框，未登录去登录，否则显示首页、服务、我的三个标签
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab buttons. setTabColor gives the selected one main_bottom_true and the other two
     * text_color5.
     */
    TextView homeTv;
    TextView centerTv;
    TextView mineTv;
    /**
     * Each fragment stays null until its tab is first selected, and is reused after that.
     */
    HomeFragment homeFragment;
    CenterFragment centerFragment;
    MineFragment mineFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        homeTv = findViewById(R.id.home_tv);
        centerTv = findViewById(R.id.center_tv);
        mineTv = findViewById(R.id.mine_tv);
        homeTv.setOnClickListener(onClickListener);
        centerTv.setOnClickListener(onClickListener);
        mineTv.setOnClickListener(onClickListener);

        if (BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false)) {
            checkLogin();
        } else {
            // 取消由弹框自己处理（关闭所有页面）
            WelcomeDialog dialog = new WelcomeDialog(mContext);
            dialog.setCancelable(false);
            dialog.setOnClick(new WelcomeDialog.OnClick() {
                @Override
                public void onClickListener() {
                    // The flag is stored and committed before checkLogin, so later launches take
                    // the first branch and skip the dialog.
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                    BaseApplication.mSharedPrefConfigUtil.commit();
                    checkLogin();
                }
            });
            dialog.onStartDiglog();
        }
    }

    private void checkLogin() {
        if (BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false)) {
            setSelect(0);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            // Finishing removes this screen, so leaving the login screen does not come back to an
            // empty tab host.
            finish();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.home_tv:
                    setSelect(0);
                    break;
                case R.id.center_tv:
                    setSelect(1);
                    break;
                case R.id.mine_tv:
                    setSelect(2);
                    break;
            }
        }
    };

    /**
     * 切换标签；首页、我的再次显示时刷新数据
     */
    public void setSelect(int i) {
        // Every fragment that exists is hidden first, so only the chosen one is visible
        // afterwards. For an index outside 0 to 2, all fragments stay hidden and every tab takes
        // the normal color.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        switch (i) {
            case 0:
                // A newly added fragment builds its views through BaseFragment.onCreateView, so
                // only a reused fragment needs setRefreshData. centerFragment is shown again
                // without a refresh.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content_fl, homeFragment);
                } else {
                    transaction.show(homeFragment);
                    homeFragment.setRefreshData();
                }
                break;
            case 1:
                if (centerFragment == null) {
                    centerFragment = new CenterFragment();
                    transaction.add(R.id.content_fl, centerFragment);
                } else {
                    transaction.show(centerFragment);
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content_fl, mineFragment);
                } else {
                    transaction.show(mineFragment);
                    mineFragment.setRefreshData();
                }
                break;
        }
        transaction.commit();
        // Example: setSelect(2) from the home tab hides homeFragment, adds or shows mineFragment,
        // and colors only mineTv as selected.
        setTabColor(i);
    }

    private void setTabColor(int i) {
        int normal = getResources().getColor(R.color.text_color5);
        int select = getResources().getColor(R.color.main_bottom_true);
        homeTv.setTextColor(i == 0 ? select : normal);
        centerTv.setTextColor(i == 1 ? select : normal);
        mineTv.setTextColor(i == 2 ? select : normal);
    }

    /**
     * 一键报警：打开拨号盘并填入110
     */
    public void onBaojing() {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:110"));
        startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}

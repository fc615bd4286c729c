/*
 * Settings screen with four text rows: two open ServiceAgreementActivity with a title and a url,
 * one opens AboutMeActivity, and one asks for confirmation in a DialogPopwindow. Clicks arrive
 * through onViewClicked, which the matching binding class attaches to each row. Confirming the
 * popup wipes the shared preference config except XIEYIFLAG, which is written back as true, and
 * then starts LoginActivity in a fresh task.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.businessmodel.login_register.LoginActivity;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.popupwindow.DialogPopwindow;

public class SettingActivity extends BaseActivity {

    LinearLayout rootLv;
    TextView tv_user_xieyi, tv_yinsi_xieyi, tv_about, tv_zhuxiao;
    DialogPopwindow dialogPopwindow;

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_setting_text01));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }


    /**
     * Dispatches on the clicked view's id; any id not listed here is ignored.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_user_xieyi:
                // The target screen gets its page title and address from the "title" and "url"
                // extras.
                intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                startActivity(intent);
                break;
            case R.id.tv_yinsi_xieyi:
                intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私保护政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                startActivity(intent);
                break;
            case R.id.tv_about:
                startActivity(new Intent(mContext, AboutMeActivity.class));
                break;
            case R.id.tv_zhuxiao:
                // A new popup is built on each tap; its buttons report back to onClickListener,
                // which dismisses whichever popup was built last.
                dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                        mContext.getResources().getString(R.string.mine_zhuxiao_text18),
                        mContext.getResources().getString(R.string.cancel),
                        mContext.getResources().getString(R.string.sure));
                // Shown centred over rootLv, so the binding must have filled rootLv before any
                // click arrives.
                dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                break;
        }
    }


    /**
     * Handles the confirmation popup's two buttons by their ids.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.cancel_tv:
                    // Only closes the popup; no saved setting is changed.
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:

                    // clear removes every saved key, so XIEYIFLAG must be put after it to survive,
                    // and commit then saves both steps together.
                    BaseApplication.mSharedPrefConfigUtil.clear();
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true);
                    BaseApplication.mSharedPrefConfigUtil.commit();

                    dialogPopwindow.dismiss();
                    intent = new Intent(mContext, LoginActivity.class);
                    // Starts LoginActivity in a new task that replaces the old one, so this
                    // activity and the screens under it are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);

                    break;

            }
        }
    };
}

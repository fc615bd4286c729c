/*
 * Shows an about screen with the app name and version, and opens ServiceAgreementActivity for
 * either the service agreement or the privacy policy when one of two text links is tapped.
 * AboutMeActivity_ViewBinding binds the views and routes both link clicks to onViewClicked.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.name_version_tv)
    TextView nameVersionTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_me;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is created for this screen, and loadData does nothing.
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_aboutme_text01));
        // Builds the label from the app_name string, " v" and the version name, so version name
        // 1.2.0 shows as "<app name> v1.2.0".
        nameVersionTv.setText(mContext.getResources().getString(R.string.app_name) + " v" + AppUtils.getVersionName(mContext));
    }

    @Override
    protected void loadData() {

    }


    /**
     * Both links open the same activity and differ only in the "title" and "url" extras, so
     * whatever reads them must use those exact keys.
     */
    @OnClick({R.id.xieyi_tv, R.id.yinsi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyi_tv:
                Intent i = new Intent(mContext, ServiceAgreementActivity.class);
                i.putExtra("title", "服务协议");
                i.putExtra("url", UrlAddress.FUWUXIEYI);
                startActivity(i);
                break;
            case R.id.yinsi_tv:
                Intent i2 = new Intent(mContext, ServiceAgreementActivity.class);
                i2.putExtra("title", "隐私政策");
                i2.putExtra("url", UrlAddress.YINSIZHENGCE);
                startActivity(i2);
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }
}

/*
 * Shows the technician manual screen with a fixed title and six text entries whose clicks all go
 * to one onViewClicked handler. It has no presenter and loads no data.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class JishiShouCeActivity extends BaseActivity {
    /**
     * Bound together with click listeners by JishiShouCeActivity_ViewBinding. Each id must exist
     * in activity_jishiruzhi, or binding fails when the screen opens.
     */
    @BindView(R.id.rzlc_tv)
    TextView rzlcTv;
    @BindView(R.id.rzlc2_tv)
    TextView rzlc2Tv;
    @BindView(R.id.sjap_tv)
    TextView sjapTv;
    @BindView(R.id.dwfa_tv)
    TextView dwfaTv;
    @BindView(R.id.ddtz_tv)
    TextView ddtzTv;
    @BindView(R.id.cldc_tv)
    TextView cldcTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jishiruzhi;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The title is passed as a literal here, not read from string resources.
        initTitle(true, true, "技师操作手册");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rzlc_tv, R.id.rzlc2_tv, R.id.sjap_tv, R.id.dwfa_tv, R.id.ddtz_tv, R.id.cldc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rzlc_tv:
                break;
            case R.id.rzlc2_tv:
                break;
            case R.id.sjap_tv:
                break;
            case R.id.dwfa_tv:
                break;
            case R.id.ddtz_tv:
                break;
            case R.id.cldc_tv:
                break;
        }
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }
}

/*
 * Shows the technician's current merchant and its review status, taken from the UserBean in the
 * intent. It lets the technician send a merchant code to join, or leave the current merchant,
 * through the presenter. Either success shows a toast and closes the screen. The leave button is
 * visible only when the bean carries a merchant id.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.JoinMerchantsContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.JoinMerchantsPresenter;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;

/**
 * 加入商户：显示当前商户与审核状态，输入商户编码申请加入；已有商户时可退出
 */
public class JoinMerchantsActivity extends BaseActivity<JoinMerchantsPresenter> implements JoinMerchantsContract.joinMerchantsView {

    TextView merchantNameTv;
    TextView statusTv;
    EditText codeEt;
    TextView joinTv;
    TextView secedeTv;
    UserBean userBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_join_merchants;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "加入商户");
        merchantNameTv = findViewById(R.id.merchant_name_tv);
        statusTv = findViewById(R.id.status_tv);
        codeEt = findViewById(R.id.code_et);
        joinTv = findViewById(R.id.join_tv);
        secedeTv = findViewById(R.id.secede_tv);
        // One shared listener tells the two buttons apart by view id.
        joinTv.setOnClickListener(onClickListener);
        secedeTv.setOnClickListener(onClickListener);

        // 从未加入商户的弹框进入时可能没有资料
        userBean = getIntent().getParcelableExtra("userBean");
        // A merchant id marks an existing link. Status 0 and -1 use string resources and 1 shows
        // joined. Any other value leaves the layout's text.
        if (userBean != null && CheckUtils.checkStringNoNull(userBean.getMerchantId())) {
            merchantNameTv.setText(userBean.getMerchantName());
            if (userBean.getNewStatus() == 0) {
                statusTv.setText(getResources().getString(R.string.order_text43));
            } else if (userBean.getNewStatus() == 1) {
                statusTv.setText("已加入");
            } else if (userBean.getNewStatus() == -1) {
                statusTv.setText(getResources().getString(R.string.order_text44));
            }
            // Leaving is offered only when a merchant is set.
            secedeTv.setVisibility(View.VISIBLE);
        } else {
            merchantNameTv.setText(getResources().getString(R.string.mine_servicetime_text10));
            // Without a merchant id, status -1 still gets its own string. Any other status, or no
            // bean at all, reads as not joined.
            if (userBean != null && userBean.getNewStatus() == -1) {
                statusTv.setText(getResources().getString(R.string.order_text44));
            } else {
                statusTv.setText("未加入");
            }
            secedeTv.setVisibility(View.GONE);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.join_tv:
                    // Trimmed, so a code of only spaces counts as empty and gets the prompt toast
                    // instead of a request.
                    String code = codeEt.getText().toString().trim();
                    if (CheckUtils.checkStringNoNull(code)) {
                        mPresenter.onJoin(code);
                    } else {
                        MyToast.s("请输入商户编码");
                    }
                    break;
                case R.id.secede_tv:
                    mPresenter.onSecede();
                    break;
            }
        }
    };

    @Override
    protected void loadData() {

    }

    @Override
    protected JoinMerchantsPresenter onCreatePresenter() {
        return new JoinMerchantsPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onSuccess() {
        // The screen closes rather than refreshing, so the new status shows only the next time it
        // is opened.
        MyToast.s("申请已提交，请等待商户审核");
        finish();
    }

    @Override
    public void onSecedeSuccess() {
        MyToast.s("已退出商户");
        finish();
    }

    @Override
    public void onFail() {

    }
}

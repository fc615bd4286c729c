/*
 * Runs SMS-code login. A tap on the code button opens a slider-puzzle dialog. Solving the puzzle
 * sends the puzzle result and the phone number to the presenter to request a code. Success stores
 * the returned codeId and starts a 60-second cooldown on the button. A login tap checks the phone,
 * the code and codeId before calling the presenter. On success it saves a login flag and the user
 * data, then replaces itself with MainActivity. The shared loading dialog is closed on send
 * success, on failure and on destroy.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.login_register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.MainActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.LoginContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.LoginPresenter;
import com.dorvatro.yimeidaojiajs.config.Constants;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.view.yanzhengma.BlockPuzzleDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.loginView {
    public String TAG = "LoginActivity";

    /**
     * These views are set by LoginActivity_ViewBinding and set back to null by its unbind.
     */
    EditText mobileEt;
    EditText codeTv;
    TextView codeBtnTv;
    TextView loginTv;
    LinearLayout rootLv;

    CountDownTimer countDownTimer;
    /**
     * Set only in onSendCodeSuccess. Until a code has been sent in this instance, login is
     * refused.
     */
    String codeId;
    /**
     * Holds the most recent loading dialog. Each request replaces it, and only the last one is
     * dismissed.
     */
    ZLoadingDialog dialog;
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        ONLINE_SHOPING = true;
        blockPuzzleDialog = new BlockPuzzleDialog(LoginActivity.this);
        //添加完成事件监听
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String pointJson) {
                //验证成功，将验证数据 传递到后台
                String phone = mobileEt.getText().toString().trim();
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(pointJson, phone);
            }
        });
    }

    @Override
    protected void loadData() {
        // The channel report runs on every launch until onChannelSuccess stores FIRST_LOGIN. A
        // failed report leaves the flag false, so the next launch tries again.
        if (!BaseApplication.mSharedPrefConfigUtil.getBoolean("FIRST_LOGIN", false)) {
            mPresenter.onChannel(Constants.CHANNEL);
        }
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isAllGranted) {

    }

    public void onClick(View view) {
        // Read without trimming here, unlike the trimmed number sent with the code request.
        String mobile = mobileEt.getText().toString();
        switch (view.getId()) {
            case R.id.code_btn_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                // Nothing is sent yet. The dialog's result listener in initViews continues the
                // flow.
                blockPuzzleDialog.show();
                break;
            case R.id.login_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                String code = codeTv.getText().toString();
                if (!CheckUtils.checkStringNoNull(code)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text06));
                    return;
                }
                // A login attempt with a typed code but no codeId is stopped with a toast instead
                // of a request.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text07));
                    mPresenter.onLogin("", mobile, code, codeId, "");
                } else {
                    MyToast.s(mContext.getResources().getString(R.string.home_person_text57));
                }
                break;
        }
    }


    @Override
    public void onChannelSuccess() {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("FIRST_LOGIN", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // The flag is committed before navigating, so it is already stored when MainActivity
        // starts.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(userBean);
        startActivity(new Intent(mContext, MainActivity.class));
        // Finishing takes login off the back stack. The onDestroy that follows also dismisses the
        // open loading dialog.
        finish();
    }

    @Override
    public void onSendCodeSuccess(String codeIds) {
        if (dialog != null) {
            dialog.dismiss();
        }
        codeId = codeIds;
        // Runs for 60000 ms with 1000 ms ticks. The label shows whole seconds left by integer
        // division, for example 45300 ms becomes "45".
        countDownTimer = new CountDownTimer(60000L, 1000) {

            public void onTick(long millisUntilFinished) {
                // The binding's unbind can set codeBtnTv to null while the timer is still running,
                // hence the check.
                if (codeBtnTv != null) {
                    codeBtnTv.setText(millisUntilFinished / 1000 + getString(R.string.login_text04));
                    // Blocks a new code request until onFinish makes the button clickable again.
                    codeBtnTv.setClickable(false);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.text_color5));
                }
            }


            public void onFinish() {
                if (codeBtnTv != null) {
                    codeBtnTv.setText(getString(R.string.login_text02));
                    codeBtnTv.setClickable(true);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_true_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(R.color.main_bottom_true));
                }
            }
        }.start();
    }

    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (countDownTimer != null) {
            // Cancelling stops tick callbacks from touching views after the activity has been
            // destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Edits a free-text introduction. The current text arrives as the "content" extra and is shown in
 * the input. Submitting non-empty text shows a loading dialog and calls the presenter's
 * onUpdateIntroduction. On success, the new text goes back to the caller as the "content" extra
 * with RESULT_OK and the screen closes. On failure, the dialog closes and the screen stays open.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.UpdateIntroductionContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.UpdateIntroductionPresenter;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

public class SelfInfoActivity extends BaseActivity<UpdateIntroductionPresenter>
    implements UpdateIntroductionContract.updateIntroductionView {
    @BindView(R.id.content_et)
    EditText contentEt;

    String content;

    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_self_info;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text16));
        Intent intent=getIntent();
        // A missing extra gives null, and the input then starts empty.
        content=intent.getStringExtra("content");
        contentEt.setText(content);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected UpdateIntroductionPresenter onCreatePresenter() {
        return new UpdateIntroductionPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isOk) {

    }

    @OnClick(R.id.sub_btn)
    public void onViewClicked() {
        String str=contentEt.getText().toString();
        // An empty input shows a toast and sends nothing, and the dialog is not created.
        if(CheckUtils.checkStringNoNull(str)){
            // content is updated before the request, so onSuccess returns exactly the text that
            // was sent.
            content=str;
            dialog = CommonUtils.getDialog(mContext,getResources().getString(R.string.home_person_text32));
            mPresenter.onUpdateIntroduction(str);
        }else{
            MyToast.s(mContext.getResources().getString(R.string.home_person_text15));
        }
    }

    @Override
    public void onSuccess() {
        if(dialog!=null){
            dialog.dismiss();
        }
        Intent intent=new Intent();
        intent.putExtra("content",content);
        // The caller reads the result's "content" extra to show the updated introduction without
        // reloading it.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onFail() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}

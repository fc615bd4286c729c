/*
 * Reuses the health certificate screen and its upload, with its own title. The first uploaded path
 * goes to the technician submit.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import com.dorvatro.yimeidaojiajs.utils.MyToast;

import java.util.List;

/**
 * 资质认证：与健康认证同样的上传流程，提交到技师资质接口
 */
public class ZiZhiRenzhengActivity extends JianKangRenzhengActivity {

    @Override
    protected void initViews() {
        super.initViews();
        initTitle(true, true, "资质认证");
    }

    @Override
    public void onFileSuccess(List<String> list) {
        // Only the first returned path is submitted.
        mPresenter.onJishiSubmit(list.get(0));
    }

    @Override
    public void onJishiSuccess() {
        if (dialog != null) dialog.dismiss();
        MyToast.s("上传成功");
        finish();
    }
}

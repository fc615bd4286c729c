/*
 * Shared UI and session helpers: one builds and shows a loading dialog, and the other stores a
 * logged-in user's token, ids and city.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;

import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.zyao89.view.zloading.ZLoadingDialog;

public class CommonUtils {

    /**
     * 显示加载框并返回
     */
    public static ZLoadingDialog getDialog(Context context, String hintText) {
        // The dialog is already showing when it is returned; the caller keeps it to dismiss later,
        // and touches outside it do not close it.
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setHintText(hintText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 保存用户信息
     */
    public static void setUserData(UserBean userBean) {
        // A blank token is skipped, so an existing saved token is kept when the bean carries none.
        if (CheckUtils.checkStringNoNull(userBean.getToken())) {
            BaseApplication.mSharedPrefConfigUtil.putString("token", userBean.getToken());
        }
        BaseApplication.mSharedPrefConfigUtil.putString("id ", userBean.getId());
        BaseApplication.mSharedPrefConfigUtil.putString("merchantId", userBean.getMerchantId());
        // None of the staged values reach storage until commit; CITY is held only in memory.
        BaseApplication.mSharedPrefConfigUtil.commit();
        BaseApplication.CITY = userBean.getCity();
    }
}

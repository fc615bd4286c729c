// Stand-in for ZLoading's ZLoadingDialog: a dialog with a spinner and a hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Unlike ZLoading's animated loading shapes, this stub shows a plain system ProgressBar; its view
 * is built on the first show and reused, so later shows only reapply the touch-outside setting.
 */
public class ZLoadingDialog {

    private final Context mContext;
    private String mHintText;
    private boolean mCanceledOnTouchOutside = true;
    private Dialog mDialog;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public Dialog show() {
        if (mDialog == null) {
            int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(padding, padding, padding, padding);
            root.addView(new ProgressBar(mContext));
            TextView hint = new TextView(mContext);
            hint.setText(mHintText);
            hint.setPadding(0, padding / 2, 0, 0);
            hint.setVisibility(TextUtils.isEmpty(mHintText) ? View.GONE : View.VISIBLE);
            root.addView(hint);
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(root);
        }
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

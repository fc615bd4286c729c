/*
 * Offers a popup that leads to the merchant-joining screen and dims the host activity while it is
 * up. The constructor dims the activity window even before the popup is shown. The overridden
 * dismiss and the dismiss listener both set the window back to full opacity, so it is restored
 * whichever way the popup closes. The close button only calls the caller's CloseListener and does
 * not dismiss the popup.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.bean.UserBean;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.JoinMerchantsActivity;

public class NotAddShopPopupwindow extends PopupWindow {

    Activity context;
    private TextView loginTv;
    private ImageView not_open_bnt;
    private View mMenuView;

    public NotAddShopPopupwindow(Activity context, UserBean userBean, CloseListener closeListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_not_add_shop, null);
        not_open_bnt = mMenuView.findViewById(R.id.not_open_bnt);
        loginTv = mMenuView.findViewById(R.id.login_tv);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        // The dimming happens at construction time, so the activity stays dimmed until dismiss
        // runs, even if the popup is never shown.
        setBackgroundAlpha(0.5f);
        setOnDismissListener(new poponDismissListener());
        not_open_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClickClose();
                }
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the activity window's alpha before
                // JoinMerchantsActivity starts; the user bean travels as a Parcelable under the
                // key "userBean".
                dismiss();
                Intent intent = new Intent(context, JoinMerchantsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userBean", userBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    /**
     * @param bgAcolor 0.0-1.0
     */
    public void setBackgroundAlpha(float bgAcolor) {
        // Changes the alpha of the whole activity window. A value of exactly 1f clears
        // FLAG_DIM_BEHIND and any other value, such as 0.5f, adds it. setAttributes then applies
        // both changes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAcolor;
        if (bgAcolor == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            Log.v("List_noteTypeActivity:", "我是关闭事件");
            setBackgroundAlpha(1f);
        }

    }

    public interface CloseListener {
        void onClickClose();
    }

}

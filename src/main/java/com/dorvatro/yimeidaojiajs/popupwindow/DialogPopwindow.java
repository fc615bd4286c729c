/*
 * Shows a full-screen confirmation popup with a message and one or two buttons, all built in the
 * constructor from the popup_dialog layout. Both buttons get the same caller-supplied click
 * listener, so the caller tells them apart by view id. Nothing in this class dismisses the popup,
 * so the caller's listener has to do it.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;

public class DialogPopwindow extends PopupWindow {

    private View mMenuView;
    private RecyclerView recyclerView;
    Context context;
    private TextView cancelTv, sureTv;
    private TextView contentTv;
    private View rootRv, leftView;


    public DialogPopwindow(Context context, View.OnClickListener onclickListener, String contenttext, String canceltext, String suretext) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_dialog, null);
        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv = mMenuView.findViewById(R.id.cancel_tv);
        sureTv = mMenuView.findViewById(R.id.sure_tv);
        contentTv = mMenuView.findViewById(R.id.content_tv);
        leftView = mMenuView.findViewById(R.id.left_view);
        contentTv.setText(contenttext);
        // When CheckUtils rejects the cancel text, the cancel button and the view beside it are
        // both hidden, which leaves the confirm button on its own.
        if (!CheckUtils.checkStringNoNull(canceltext)) {
            cancelTv.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        } else {
            cancelTv.setText(canceltext);
        }
        sureTv.setText(suretext);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());


        // The popup is neither focusable nor outside-touchable, so touches outside it and the back
        // key do not close it; it stays up until code calls dismiss.
        setFocusable(false);
        setOutsideTouchable(false);
        setContentView(mMenuView);

        cancelTv.setOnClickListener(onclickListener);
        sureTv.setOnClickListener(onclickListener);

    }

}

/*
 * Shows a two-button prompt dialog. Its message and confirm label come from static fields that
 * newInstance sets just before it builds the dialog, because the constructor reads them in
 * initDialog. Those values stay set for later instances, including ones built through the public
 * constructor. Either button reports the choice through the listener given to setOnClick and then
 * closes the dialog.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.utils.CheckUtils;

public class LocationDialog extends Dialog {
    private TextView content_tv;
    private TextView cancelTv;
    private TextView sureTv;
    private static String tipContent;
    private LocationDialog.OnClickListener onClick;
    private static String btnTip;

    public static LocationDialog newInstance(Context context, String tipContent, String btnTip) {
        LocationDialog.tipContent = tipContent;
        LocationDialog.btnTip = btnTip;
        return new LocationDialog(context);
    }

    public LocationDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        initDialog();
    }

    public interface OnClickListener {
        void onClickListener(boolean isSure);
    }

    public void setOnClick(LocationDialog.OnClickListener onClick) {
        this.onClick = onClick;
    }

    protected void initDialog() {
        setContentView(R.layout.location_dialog);
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);
        content_tv = findViewById(R.id.content_tv);
        // Each text is replaced only when CheckUtils accepts it; otherwise the text from the
        // layout stays.
        if (CheckUtils.checkStringNoNull(tipContent)) {
            content_tv.setText(tipContent);
        }
        if (CheckUtils.checkStringNoNull(btnTip)) {
            sureTv.setText(btnTip);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClick is used without a null check, so setOnClick must run before either
                // button is pressed.
                onClick.onClickListener(false);
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onClickListener(true);
                dismiss();
            }
        });
    }


    public void onStartDiglog() {
        show();
    }

    public void onCloseDiglog() {
        dismiss();
    }
}

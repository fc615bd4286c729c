/*
 * Shows a single-button tip dialog from the tips_dialog layout with the transparent dialog style;
 * tapping the button just dismisses it.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;

public class TipsDialog extends Dialog {
    private TextView sureTv;
    private TipsDialog.OnClickListener onClick;

    /**
     * This is the same as calling the constructor. Setup finishes before it returns, so
     * onStartDiglog can be called right away.
     */
    public static TipsDialog newInstance(Context context) {
        return new TipsDialog(context);
    }

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        // The layout is set and the button wired here, so the views exist before show is ever
        // called.
        initDialog();
    }

    public interface OnClickListener {
        void onClickListener(boolean isSure);
    }

    public void setOnClick(TipsDialog.OnClickListener onClick) {
        this.onClick = onClick;
    }

    protected void initDialog() {
        setContentView(R.layout.tips_dialog);
        sureTv = findViewById(R.id.sure_tv);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

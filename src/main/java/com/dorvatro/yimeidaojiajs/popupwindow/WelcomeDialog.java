/*
 * Shows the consent prompt for the service agreement and the privacy policy. initDialog builds the
 * message from plain text plus two colored, clickable titles, and each title opens
 * ServiceAgreementActivity with a title and a url extra. Agreeing calls the OnClick listener and
 * closes the dialog. Declining closes it and calls BaseApplication.removeActivity.
 * setSumitListener, if used, replaces the agree button's handler altogether.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.businessmodel.mine.ServiceAgreementActivity;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;

public class WelcomeDialog extends Dialog {
    private TextView content_tv;
    private TextView cancelTv;
    private TextView sureTv;
    private OnClick onClick;

    private Context context;

    public WelcomeDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        initDialog();
    }

    public interface OnClick {
        void onClickListener();
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    protected void initDialog() {
        setContentView(R.layout.welcome_popup_dialog);
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);
        content_tv = findViewById(R.id.content_tv);
        // A builder holds the first title and a plain SpannableString holds the second; both carry
        // spans over their whole text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("《服务协议》");
        // Opens the agreement page with the title "服务协议" and the FUWUXIEYI address from
        // UrlAddress.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the underline that a ClickableSpan draws by default; the color comes
                // from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        // Both spans run from 0 to length(), which covers all six characters of "《服务协议》", so the
        // whole title is tappable and colored.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xFF1888FB), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        content_tv.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可阅读");
        // append keeps the spans of spannable arguments, so the titles stay clickable inside the
        // joined text.
        content_tv.append(spannableString);
        content_tv.append("和");
        content_tv.append(spannableString2);
        content_tv.append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // A transparent highlight hides the background a TextView paints behind a link while it is
        // pressed.
        content_tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so the
        // titles would not open anything.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                BaseApplication.removeActivity();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClick is used without a null check. setOnClick must be called before the agree
                // button is pressed, unless setSumitListener has replaced this handler.
                onClick.onClickListener();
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

    /**
     * Replaces the whole agree handler, so the OnClick callback and the automatic dismiss no
     * longer run from that button; a null listener is ignored.
     */
    public void setSumitListener(View.OnClickListener if_sure) {
        if (sureTv != null && if_sure != null) {
            sureTv.setOnClickListener(if_sure);
        }
    }
}

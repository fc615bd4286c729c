/*
 * Shows a web page whose title and address come from the "title" and "url" intent extras. There is
 * no presenter, and loadData does nothing.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;

/**
 * 协议页面：标题取 "title"，网页取 "url"
 */
public class ServiceAgreementActivity extends BaseActivity {

    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_agreement;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}

/*
 * Base for presenter-driven screens. onCreate inflates the layout a subclass names, binds
 * ButterKnife views, creates and attaches the presenter, and then calls initViews and loadData in
 * that order. onDestroy detaches the presenter and unbinds the views. Permission results are
 * reduced to one granted flag for afterRequestPermission, and initTitle configures a title bar
 * shared by the layouts.
 */
package com.dorvatro.yimeidaojiajs.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;
    protected boolean ONLINE_SHOPING = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the views inside
        // it.
        setContentView(attachLayoutRes());
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // The presenter may be null. It is attached before initViews and loadData, so both can
        // already use it.
        mPresenter = onCreatePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        loadData();
    }

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract P onCreatePresenter();

    public abstract void afterRequestPermission(int requestCode, boolean isGranted);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays true only if every result is granted. An empty result array leaves it true,
        // because the loop never runs.
        boolean isGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        afterRequestPermission(requestCode, isGranted);
    }

    protected void initTitle(boolean back, boolean title, String text) {
        initTitle(back, title, text, false, "");
    }

    /**
     * The layout must contain back_img, title_name and right_text, since each is used without a
     * null check. The back button finishes this activity whenever it is tapped.
     */
    protected void initTitle(boolean back, boolean title, String text, boolean right, String rightText) {
        ImageView backImg = findViewById(R.id.back_img);
        TextView titleName = findViewById(R.id.title_name);
        TextView rightTv = findViewById(R.id.right_text);
        backImg.setVisibility(back ? View.VISIBLE : View.GONE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleName.setVisibility(title ? View.VISIBLE : View.GONE);
        titleName.setText(text);
        rightTv.setVisibility(right ? View.VISIBLE : View.GONE);
        rightTv.setText(rightText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching clears the presenter's reference to this activity once the screen is
            // destroyed.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

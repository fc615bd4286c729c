/*
 * ButterKnife binding for SettingActivity. The constructor finds the root layout and the four text
 * rows by id and stores them in the activity's fields. It gives each row a debouncing click
 * listener that forwards to onViewClicked. Each clickable view is also kept here so that unbind
 * can detach its listener after clearing the activity's fields.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View aboutClickView;
    private View zhuxiaoClickView;
    private View userXieyiClickView;
    private View yinsiXieyiClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw IllegalStateException when an id is missing, so each
        // bound view must exist in the layout.
        target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "field 'tv_user_xieyi' and method 'onViewClicked'");
        target.tv_user_xieyi = Utils.castView(view, R.id.tv_user_xieyi, "field 'tv_user_xieyi'", TextView.class);
        userXieyiClickView = view;
        // The debouncing listener ignores a second click that arrives before the next frame, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "field 'tv_yinsi_xieyi' and method 'onViewClicked'");
        target.tv_yinsi_xieyi = Utils.castView(view, R.id.tv_yinsi_xieyi, "field 'tv_yinsi_xieyi'", TextView.class);
        yinsiXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'onViewClicked'");
        target.tv_about = Utils.castView(view, R.id.tv_about, "field 'tv_about'", TextView.class);
        aboutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "field 'tv_zhuxiao' and method 'onViewClicked'");
        target.tv_zhuxiao = Utils.castView(view, R.id.tv_zhuxiao, "field 'tv_zhuxiao'", TextView.class);
        zhuxiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws here and does not
        // fail later on the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLv = null;
        target.tv_user_xieyi = null;
        target.tv_yinsi_xieyi = null;
        target.tv_about = null;
        target.tv_zhuxiao = null;

        // Removing each listener drops the view's reference to the activity, which the anonymous
        // listener holds through target.
        userXieyiClickView.setOnClickListener(null);
        userXieyiClickView = null;
        yinsiXieyiClickView.setOnClickListener(null);
        yinsiXieyiClickView = null;
        aboutClickView.setOnClickListener(null);
        aboutClickView = null;
        zhuxiaoClickView.setOnClickListener(null);
        zhuxiaoClickView = null;
    }
}

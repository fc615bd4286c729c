/*
 * PopupWindow base whose constructor calls initAttributes before any subclass field initializers
 * have run, and which passes each non-null content view, with itself, to initViews as it is set.
 */
package com.dorvatro.yimeidaojiajs.weiget.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow基类：创建时设置属性，设置内容视图时初始化视图
 */
public abstract class BasePopup extends PopupWindow {

    public BasePopup() {
        super();
        initAttributes();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            initViews(contentView, this);
        }
    }

    protected abstract void initViews(View view, BasePopup basePopup);

    protected abstract void initAttributes();
}

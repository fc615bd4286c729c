/*
 * Lists service projects with name, price and a check icon. The icon follows each ProjectBean's
 * checkFlag, and taps on check_lv reach the item-child click listener.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.bean.ProjectBean;

import java.util.List;

public class ServiceProjectSelectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    public ServiceProjectSelectItemAdapter(List<ProjectBean> data, Context context) {
        super(R.layout.item_service_project_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        helper.setText(R.id.name_tv, item.getName());
        // The price is a string, so "88" shows as ¥88 with no formatting, and a null price shows
        // as ¥null.
        helper.setText(R.id.price_tv, "¥" + item.getPrice());
        helper.setImageResource(R.id.check_img, item.isCheckFlag() ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        helper.addOnClickListener(R.id.check_lv);
    }
}

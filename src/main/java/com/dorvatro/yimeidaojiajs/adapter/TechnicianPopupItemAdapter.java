/*
 * Fills rows of the item_technician_popup layout from a list of strings, writing each string into
 * name_tv. Unlike the other string adapters, it takes no context argument.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;

import java.util.List;

public class TechnicianPopupItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TechnicianPopupItemAdapter(List<String> data) {
        super(R.layout.item_technician_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv, item);
    }
}

/*
 * Binds a list of plain strings to rows of the item_center layout. Each time a row is bound,
 * convert writes that row's string into name_tv.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;

import java.util.List;

public class CenterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CenterItemAdapter(List<String> data, Context context) {
        super(R.layout.item_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name_tv, item);
    }
}

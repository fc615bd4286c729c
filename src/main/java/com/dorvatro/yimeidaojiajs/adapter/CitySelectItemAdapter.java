/*
 * Shows a list of city names, one per row of the item_city_select layout. convert runs for each
 * bound row and writes the string into its city_tv view.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;

import java.util.List;

public class CitySelectItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CitySelectItemAdapter(List<String> data, Context context) {
        super(R.layout.item_city_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.city_tv, item);
    }
}

/*
 * Renders selectable labels: each row shows a DictListByTypeBean's label. The bean's selectFlag
 * picks either the highlighted border and color or the plain ones.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;

import java.util.List;

public class MyBianQianItemAdapter extends BaseQuickAdapter<DictListByTypeBean, BaseViewHolder> {

    /**
     * Needed by ContextCompat to resolve the two text colors.
     */
    Context context;

    public MyBianQianItemAdapter(List<DictListByTypeBean> data, Context context) {
        super(R.layout.item_my_bianqian, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListByTypeBean item) {
        helper.setText(R.id.label_tv, item.getLabel());
        TextView labelTv = helper.getView(R.id.label_tv);
        // Both branches set the background and the text color. Rows are recycled, so a row bound
        // earlier as selected would otherwise keep its highlight when reused for an unselected
        // entry.
        if (item.isSelectFlag()) {
            labelTv.setBackgroundResource(R.drawable.shape_border_true_bg);
            labelTv.setTextColor(ContextCompat.getColor(context, R.color.main_bottom_true));
        } else {
            labelTv.setBackgroundResource(R.drawable.shape_border_bg);
            labelTv.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
        }
    }
}

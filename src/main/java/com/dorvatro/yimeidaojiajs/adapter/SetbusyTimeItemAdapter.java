/*
 * Shows the time slots of one day in a list. convert picks one of two border and color styles for
 * each slot, and setSelectFlag can force every slot into the busy style without changing any
 * TimeBean.
 */
package com.dorvatro.yimeidaojiajs.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.bean.TimeBean;

import java.util.List;

/**
 * Time slots of one day; a slot looks busy when its own busyFlag is set or the whole day is marked
 * busy (selectFlag).
 */
public class SetbusyTimeItemAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    Context context;
    /**
     * Defaults to false, so only each slot's own busyFlag counts until setSelectFlag is called.
     */
    boolean selectFlag;

    public SetbusyTimeItemAdapter(List<TimeBean> data, Context context) {
        super(R.layout.item_setbusy_time, data);
        this.context = context;
    }

    /**
     * Only stores the flag. Rows already on screen keep their look until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        helper.setText(R.id.time_tv, item.getTime());
        TextView timeTv = helper.getView(R.id.time_tv);
        // Example: with selectFlag true, a slot whose busyFlag is false still gets
        // shape_border_true_bg; with both flags false, it gets the plain style.
        if (item.isBusyFlag() || selectFlag) {
            timeTv.setBackgroundResource(R.drawable.shape_border_true_bg);
            timeTv.setTextColor(ContextCompat.getColor(context, R.color.main_bottom_true));
        } else {
            timeTv.setBackgroundResource(R.drawable.shape_border_bg);
            timeTv.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
        }
    }
}

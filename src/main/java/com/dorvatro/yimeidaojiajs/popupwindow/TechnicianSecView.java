/*
 * Inflates the layout_technician_sec layout and hands it to the caller.
 */
package com.dorvatro.yimeidaojiajs.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;

public class TechnicianSecView {
    private Context context;

    public TechnicianSecView(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a new view with no parent, so the caller decides where to attach it.
     */
    public View secView() {
        //二级布局
        View sec_view = LayoutInflater.from(context).inflate(R.layout.layout_technician_sec, null);
        TextView one = sec_view.findViewById(R.id.btn_one);
        TextView two = sec_view.findViewById(R.id.btn_two);
        TextView three = sec_view.findViewById(R.id.btn_three);
        return sec_view;
    }
}

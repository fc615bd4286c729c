/*
 * Shows one day's TimeBean time slots in a four-column grid, and a tap flips a slot's busy flag.
 * newInstance packs the slot list and the week string into the arguments. initViews unpacks them
 * and casts the host to ServiceTimeActivity, and updateViews needs both to build the adapter. The
 * host's selectFlag is passed to the adapter, and its peizhiFlag decides whether a tap calls back
 * into the host's setPeizhi. The host can also push state down through refreshAdapter, clearPeizhi
 * and setPeizhi, which redraw only once the adapter exists.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.SetbusyTimeItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseFragment;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.TimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceTimeFragment extends BaseFragment {

    RecyclerView recyclerview;

    List<TimeBean> list = new ArrayList<>();
    String week;
    SetbusyTimeItemAdapter adapter;

    ServiceTimeActivity parentActivity;

    public static ServiceTimeFragment newInstance(List<TimeBean> list, String week) {
        ServiceTimeFragment fragment = new ServiceTimeFragment();
        Bundle bundle = new Bundle();
        // The list must really be an ArrayList, or this cast throws ClassCastException.
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putString("week", week);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {

        list = getArguments().getParcelableArrayList("list");
        week = getArguments().getString("week");

        // Throws ClassCastException if the fragment is hosted by any other activity; updateViews
        // and the click handler read this field.
        parentActivity = (ServiceTimeActivity) getActivity();
    }

    @Override
    protected void updateViews() {

        // Four columns, so for example eight slots fill two rows.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new SetbusyTimeItemAdapter(list, mContext);
        adapter.setSelectFlag(parentActivity.selectFlag);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // tb is the list's own element, so the flip below already changes the list; the
                // set then stores the same object back.
                TimeBean tb = list.get(position);
                if (tb.isBusyFlag()) {
                    tb.setBusyFlag(false);
                } else {
                    tb.setBusyFlag(true);
                }

                list.set(position, tb);
                adapter.notifyDataSetChanged();

                // The host is told about each tap only while its peizhiFlag is true.
                if (parentActivity.peizhiFlag) {
                    parentActivity.setPeizhi();
                }

            }
        });

    }

    /**
     * Does nothing before updateViews has created the adapter, and the new selectFlag is then
     * picked up when the adapter is built.
     */
    public void refreshAdapter() {

        if (adapter != null) {
            adapter.setSelectFlag(parentActivity.selectFlag);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets every slot to the given busyFlag, so both false and true are possible; an empty list
     * changes nothing.
     */
    public void clearPeizhi(boolean busyFlag) {

        for (TimeBean tb : list) {
            tb.setBusyFlag(busyFlag);
        }
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the live list, so changes the caller makes also change what this grid shows.
     */
    public List<TimeBean> getPeizhiList() {
        return list;
    }

    public String getWeek() {
        return week;
    }

    /**
     * peizhiList must not be this fragment's own list, since clear would empty it before addAll
     * copies from it.
     */
    public void setPeizhi(List<TimeBean> peizhiList) {
        list.clear();
        list.addAll(peizhiList);

        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_service_time;
    }
}

/*
 * Shows a two-column grid backed by a list of placeholder strings. Pull-to-refresh replaces the
 * list with one fresh page, and load-more appends another page. The adapter and both listeners
 * share the same list instance. Each change is made in place and then reported with
 * notifyDataSetChanged.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.CenterItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseFragment;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CenterFragment extends BaseFragment {

    RecyclerView recyclerview;
    SmartRefreshLayout refresh;
    CenterItemAdapter centerItemAdapter;
    /**
     * The adapter receives this exact instance, so the list must be changed in place. Assigning a
     * new list would leave the adapter showing stale data.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected BasePresenter onCreatePresenter() {
        // This fragment makes no requests, so it has no presenter.
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_center;
    }

    @Override
    protected void initViews() {
        refresh.autoRefresh();
        // The span count of 2 lays the items out two per row.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        centerItemAdapter = new CenterItemAdapter(list, mContext);
        recyclerview.setAdapter(centerItemAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before adding means every refresh leaves exactly one page, 10 items,
                // however many were loaded before.
                list.clear();
                list.addAll(getList());
                centerItemAdapter.notifyDataSetChanged();
                // finishRefresh ends the header animation. Without it the layout would stay in its
                // refreshing state.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more grows the list by one page, for example 10 to 20 to 30.
                list.addAll(getList());
                centerItemAdapter.notifyDataSetChanged();
                refresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    // Builds one page of placeholder items.
    public List<String> getList() {
        List<String> items = new ArrayList<>();
        // The page size is fixed at ten empty strings, and it sets the step for both refresh and
        // load-more.
        for (int i = 0; i < 10; i++) {
            items.add("");
        }
        return items;
    }
}

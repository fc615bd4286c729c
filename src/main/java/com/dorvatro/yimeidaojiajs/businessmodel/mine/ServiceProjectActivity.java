/*
 * Lists the service projects the technician has already chosen. They are fetched through the
 * presenter on each onResume and on pull-to-refresh. The edit button opens the picker with the
 * current list. Results refill the list the adapter was built with, then notify it. Failures only
 * stop the refresh spinner.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.ServiceProjectSelectItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.bean.ProjectBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.ServiceProjectContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.ServiceItemsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目：技师已选的项目；右上角进入项目选择页
 */
public class ServiceProjectActivity extends BaseActivity<ServiceItemsPresenter> implements ServiceProjectContract.serviceItemsView {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ServiceProjectSelectItemAdapter adapter;
    /**
     * Cleared and refilled in place rather than reassigned, because the adapter was built with
     * this instance.
     */
    ArrayList<ProjectBean> list = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_project;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getResources().getString(R.string.mine_text04), true, "编辑");
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refresh);
        // Only pull-down refresh is enabled; the list is fetched whole, not in pages.
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceProjectSelectItemAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.onTechnicianProject();
            }
        });
        findViewById(R.id.right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ServiceSelectProjectActivity.class);
                // Hands the current selection to the picker. The extra needs ProjectBean to be
                // Parcelable.
                intent.putParcelableArrayListExtra("list", list);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从选择页返回后重新获取
        mPresenter.onTechnicianProject();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected ServiceItemsPresenter onCreatePresenter() {
        return new ServiceItemsPresenter(mContext);
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onTechnicianProjectSuccess(List<ProjectBean> data) {
        // 都是已选中的项目
        for (ProjectBean bean : data) {
            // Marked checked so each row shows as selected.
            bean.setCheckFlag(true);
        }
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // finishRefresh also runs when the fetch came from onResume rather than from a pull.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDataSuccess(List<ProjectBean> data) {

    }

    @Override
    public void onSetTechnicianSuccess() {

    }

    @Override
    public void onFail() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}

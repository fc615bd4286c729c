/*
 * Lists service projects in a pull-to-refresh list, pre-ticks those passed in the intent and
 * submits the ids of the ticked ones. initViews wires the list and starts a refresh, whose
 * listener asks the presenter for data. The presenter answers through onDataSuccess or onFail, and
 * answers a successful submit through onSetTechnicianSuccess. The same list object is handed to
 * the adapter and read by the tick toggle and the submit handler.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.ServiceProjectSelectItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.bean.ProjectBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.ServiceProjectContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.ServiceItemsPresenter;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectProjectActivity extends BaseActivity<ServiceItemsPresenter> implements ServiceProjectContract.serviceItemsView {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
   ServiceProjectSelectItemAdapter adapter;
    List<ProjectBean> list = new ArrayList<>();
    /**
     * Projects passed in by the caller; null when the intent carries no "list" extra, which
     * onDataSuccess checks for.
     */
    List<ProjectBean> selectList = new ArrayList<>();

    @Override
    protected void initViews() {
        selectList = getIntent().getParcelableArrayListExtra("list");
        initTitle(true, true, mContext.getResources().getString(R.string.mine_text04), true, "确定");
        String id = BaseApplication.mSharedPrefConfigUtil.getString("merchantId", "");
        // Only refresh is enabled, since the whole list comes from one request.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceProjectSelectItemAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh requests data for the merchantId read above.
                mPresenter.onGetData(id, -1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_lv:
                        ProjectBean bean = list.get(position);
                        // Flips the item's flag in place; set writes back the same object, and
                        // notifyDataSetChanged redraws every row.
                        bean.setCheckFlag(!bean.isCheckFlag());
                        list.set(position, bean);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }




    @Override
    protected ServiceItemsPresenter onCreatePresenter() {
        return new ServiceItemsPresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_project;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    /**
     * Ticks each incoming item whose id equals the id of any preselected item, comparing every
     * pair; ids A, B and C against a selection of B tick only B. The check only ever sets flags to
     * true, so items keep any flag they arrived with.
     */
    @Override
    public void onDataSuccess(List<ProjectBean> data) {
        if(selectList!=null){
            for(ProjectBean bean:data){
                for (ProjectBean selectBean:selectList){
                    if(bean.getId().equals(selectBean.getId())){
                        bean.setCheckFlag(true);
                    }
                }
            }
        }
        // Refilled in place rather than reassigned, because the adapter was built with this list
        // object.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSetTechnicianSuccess() {
        MyToast.s("设置成功");
        finish();
    }

    @Override
    public void onTechnicianProjectSuccess(List<ProjectBean> data) {

    }

    /**
     * Only stops the refresh indicator; the list keeps its previous contents.
     */
    @Override
    public void onFail() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Bound to the title's right text. Collects the ids of ticked items in list order and submits
     * them; with none ticked it shows a toast and makes no request.
     */
    public void onViewClicked() {
        List<String> id = new ArrayList<>();
        for (ProjectBean bean:list){
            if(bean.isCheckFlag()){
                id.add(bean.getId());
            }

        }
        if(id.size()>0){
            mPresenter.onSetTechnician(id);
        }else {
            MyToast.s("当前服务项目个数为0，请至少选择一个服务项目！");
        }

    }
}

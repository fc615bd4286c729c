/*
 * Shows a three-column grid of city names and reports the tapped one to other screens. On start it
 * requests runtime permissions, asks the presenter for cities and fills the grid with a starter
 * list. When the presenter answers through onListSuccess, the same list object the adapter was
 * built on is cleared, refilled with the names of the returned children, and the adapter is
 * notified. A tap posts a CitySelectSucessEventBus carrying that position's name on the default
 * EventBus and closes the screen.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.Manifest;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.CitySelectItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BaseApplication;
import com.dorvatro.yimeidaojiajs.bean.CityBean;
import com.dorvatro.yimeidaojiajs.bean.eventbus.CitySelectSucessEventBus;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.CitySelectContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.CitySelectPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity <CitySelectPresenter> implements CitySelectContract.citySelectView{

    TextView currentCityTv;
    RecyclerView recyclerview;
    CitySelectItemAdapter adapter;

    /**
     * Backs the grid: getList fills it, the adapter is built on it, onListSuccess replaces its
     * contents, and the click handler reads the tapped name from it by position.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initViews() {
        getPermission();
        initTitle(true,true,mContext.getResources().getString(R.string.home_text03));
        mPresenter.onGetCity();
        // Shows the city held in BaseApplication.CITY, not one chosen here; this class only reads
        // that value.
        currentCityTv.setText(BaseApplication.CITY);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new CitySelectItemAdapter(getList(),mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CitySelectSucessEventBus eventbus = new CitySelectSucessEventBus();
                // Reads the name from list rather than from the adapter argument; the two line up
                // because the adapter was built on this same list.
                eventbus.setCity(list.get(position));
                eventbus.setSucess(true);
                EventBus.getDefault().post(eventbus);
                finish();
            }
        });
    }

    // 动态申请权限
    private void getPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                        ,Manifest.permission.READ_EXTERNAL_STORAGE

                        ,Manifest.permission.CAMERA)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }
    /**
     * Appends ten copies of one name to the shared list and returns that same instance, so calling
     * it again would append ten more.
     */
    public List<String> getList(){
        for(int i = 0;i < 10;i ++){
            list.add("上海");
        }
        return list;
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected CitySelectPresenter onCreatePresenter() {
        return new CitySelectPresenter(mContext);
    }

    @Override
    public void onListSuccess(CityBean.DataBean list) {
        // Clearing first drops the starter entries and any earlier result; each child's name then
        // becomes one cell, in the returned order.
        this.list.clear();
        for (CityBean.DataBean city : list.getChildren()) {
            this.list.add(city.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public void onFail() {

    }
}

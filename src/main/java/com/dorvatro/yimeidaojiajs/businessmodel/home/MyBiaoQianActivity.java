/*
 * Lets the user choose up to maxBianQian tags from the "mechanic_tag" dictionary and submit their
 * labels. initViews reads the labels already chosen from the "bianqian" extra and requests the
 * dictionary. onGetDictListByTypeSuccess marks the entries whose label matches as selected, then
 * fills the shared list behind the four-column grid. Each tap counts the current selections before
 * it toggles an entry. Submit sends the selected labels through the presenter, and the screen
 * finishes on success.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.adapter.MyBianQianItemAdapter;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.bean.DictListByTypeBean;
import com.dorvatro.yimeidaojiajs.businessmodel.contract.BiaoQianContract;
import com.dorvatro.yimeidaojiajs.businessmodel.presenter.BiaoqianPresenter;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBiaoQianActivity extends BaseActivity<BiaoqianPresenter> implements BiaoQianContract.biaoqianView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    List<DictListByTypeBean> list = new ArrayList<>();
    MyBianQianItemAdapter adapter;
    @BindView(R.id.sub_btn)
    Button subBtn;
    /**
     * Labels chosen earlier, compared by exact string equality with each dictionary entry's label.
     */
    private List<String> bianqianSelectStr;

    /**
     * Cap on selected tags, checked on every tap.
     */
    int maxBianQian = 3;

    @Override
    protected void loadData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_biaoqian;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_person_text18));

        bianqianSelectStr = getIntent().getStringArrayListExtra("bianqian");
        // The reply arrives in onGetDictListByTypeSuccess, which appends to list and notifies the
        // adapter; until then the grid is empty.
        mPresenter.onGetDictList("mechanic_tag");
        adapter = new MyBianQianItemAdapter(list, mContext);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Below the cap, a tap toggles the entry. At the cap, only deselecting is allowed,
                // and tapping an unselected entry shows a message instead. For example, with three
                // selected, tapping a fourth changes nothing, while tapping a selected one brings
                // the count down to two.
                int i = 0;
                for (DictListByTypeBean bean : list) {
                    if (bean.isSelectFlag()) {
                        i++;
                    }
                }

                DictListByTypeBean bean = list.get(position);
                if (i < maxBianQian) {
                    if (bean.isSelectFlag()) {
                        bean.setSelectFlag(false);
                    } else {
                        bean.setSelectFlag(true);
                    }
                    adapter.notifyDataSetChanged();
                } else if (i == maxBianQian) {
                    if (bean.isSelectFlag()) {
                        bean.setSelectFlag(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_person_text19));
                    }

                }
            }
        });
    }

    @Override
    protected BiaoqianPresenter onCreatePresenter() {
        return new BiaoqianPresenter(mContext);
    }


    @Override
    public void afterRequestPermission(int requestCode, boolean isPermissionGranted) {

    }

    @OnClick(R.id.sub_btn)
    public void onViewClicked() {
        List<String> list2 = new ArrayList<>();
        // Labels are collected in dictionary order.
        for (int i = 0; i < list.size(); i++) {
            DictListByTypeBean bean = list.get(i);
            if (bean.isSelectFlag()) {
                list2.add(bean.getLabel());
            }
        }
        // With nothing selected no request is sent, so the screen stays open.
        if (list2.size() > 0) {
            mPresenter.onSetDict(list2);
        }


    }

    /**
     * 数据字典
     */
    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {
        // Preselects the entries whose label is in bianqianSelectStr before they reach the grid,
        // so earlier choices count toward the cap.
        for (DictListByTypeBean bean : dictListByTypeBeans) {
            boolean flag = false;

            for(String bianqian : bianqianSelectStr){
                if(bean.getLabel().equals(bianqian)){
                    flag = true;
                    break;
                }
            }

            if(flag){
                bean.setSelectFlag(true);
            }
        }
        list.addAll(dictListByTypeBeans);
        adapter.notifyDataSetChanged();

    }

    /**
     * 提交成功
     */
    @Override
    public void onSetDictSuccess() {
        finish();
    }

    /**
     * A failure leaves the selections and the screen as they are.
     */
    @Override
    public void onFail(int code) {

    }
}

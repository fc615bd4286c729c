/*
 * Loads the technician's weekly availability and makes each day a ServiceTimeFragment page under a
 * tab. When saved, it posts the whole week back. Three controls act across pages: copy the shown
 * day to the others, mark every slot busy, and clear. The fragments list is what the pager, the
 * controls and the submit all read, so every page is kept alive. selectFlag is OR-ed into every
 * slot's busy value at save time.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.bean.TimeBean;
import com.dorvatro.yimeidaojiajs.net.Netparameter;
import com.dorvatro.yimeidaojiajs.net.UrlAddress;
import com.dorvatro.yimeidaojiajs.net.util.BaseResponse;
import com.dorvatro.yimeidaojiajs.net.util.BaseSubscriber;
import com.dorvatro.yimeidaojiajs.net.util.ExceptionHandle;
import com.dorvatro.yimeidaojiajs.net.util.FailMsg;
import com.dorvatro.yimeidaojiajs.net.util.RetrofitClient;
import com.dorvatro.yimeidaojiajs.utils.CommonUtils;
import com.dorvatro.yimeidaojiajs.utils.MyToast;
import com.dorvatro.yimeidaojiajs.view.ModifyTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务时间：一周七天各一页时间段，点击切换忙碌；每天相同、全天忙碌、清空，保存后提交
 */
public class ServiceTimeActivity extends BaseActivity {
    ModifyTabLayout tabLayout;
    ViewPager tranVp;
    ImageView peizhiImg;
    LinearLayout peizhiLv;
    ImageView selectImg;
    LinearLayout selectLv;
    LinearLayout clearLv;
    TextView addTv;

    // 全天忙碌
    public boolean selectFlag = false;
    // 每天相同
    public boolean peizhiFlag = false;
    /**
     * Parallel to weeks: index i holds the page whose tab title is weeks.get(i).
     */
    List<ServiceTimeFragment> fragments = new ArrayList<>();
    List<String> weeks = new ArrayList<>();
    ZLoadingDialog dialog;

    /**
     * Gson target for one day in the response: the day label and its time slots.
     */
    static class WeekBean {
        String week;
        List<TimeBean> list;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_service_time;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "服务时间");
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETSERVICETIME, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                // The data is turned back into JSON so Gson can parse it again as a typed
                // List<WeekBean>.
                String jsondata = new Gson().toJson(bean.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                // Pages are built only when showMsg returns true for the response code.
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    List<WeekBean> list = new Gson().fromJson(jsondata, new TypeToken<List<WeekBean>>() {
                    }.getType());
                    // A null list leaves the pager empty, and add_tv then does nothing because
                    // fragments is empty.
                    if (list != null && tranVp != null) {
                        setWeekList(list);
                    }
                }
            }
        });
    }

    private void setWeekList(List<WeekBean> list) {
        // Clearing both lists first lets a second load replace the pages instead of adding to
        // them.
        fragments.clear();
        weeks.clear();
        for (WeekBean bean : list) {
            // A day with no list gets an empty one, so its page and tab still exist.
            ArrayList<TimeBean> timeList = bean.list == null ? new ArrayList<TimeBean>() : new ArrayList<>(bean.list);
            fragments.add(ServiceTimeFragment.newInstance(timeList, bean.week));
            weeks.add(bean.week);
        }
        // 七天的页面都保留，未显示的页面也能被“每天相同”同步并在保存时读取
        tranVp.setOffscreenPageLimit(fragments.size());
        tranVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return weeks.get(position);
            }
        });
        // Tabs take their labels from getPageTitle, that is, from the week strings.
        tabLayout.setupWithViewPager(tranVp);
    }

    /**
     * 把当前显示这天的时间段复制到其余每一天
     */
    public void setPeizhi() {
        // The page on screen is the source. For example, on page 2 of 7, pages 0, 1, 3, 4, 5 and 6
        // each get their own copy.
        int current = tranVp.getCurrentItem();
        List<TimeBean> currentList = fragments.get(current).getPeizhiList();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != current) {
                List<TimeBean> copy = new ArrayList<>();
                for (TimeBean tb : currentList) {
                    // New TimeBean objects for each target, so a later edit on one day does not
                    // change another.
                    copy.add(new TimeBean(tb.getTime(), tb.isBusyFlag()));
                }
                fragments.get(i).setPeizhi(copy);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.peizhi_lv:
                // Turning the option on copies once. Turning it off leaves the copied slots as
                // they are.
                peizhiFlag = !peizhiFlag;
                peizhiImg.setImageResource(peizhiFlag ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
                if (peizhiFlag && fragments.size() > 0) {
                    setPeizhi();
                }
                break;
            case R.id.select_lv:
                // Only redraws the pages; slot values stay untouched, and the flag is applied in
                // onSubmit.
                selectFlag = !selectFlag;
                selectImg.setImageResource(selectFlag ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
                for (ServiceTimeFragment fragment : fragments) {
                    fragment.refreshAdapter();
                }
                break;
            case R.id.clear_lv:
                // Resets both toggles and their icons, then clears and redraws every page.
                peizhiFlag = false;
                selectFlag = false;
                peizhiImg.setImageResource(R.mipmap.icon_uncheck);
                selectImg.setImageResource(R.mipmap.icon_uncheck);
                for (ServiceTimeFragment fragment : fragments) {
                    fragment.clearPeizhi(false);
                    fragment.refreshAdapter();
                }
                break;
            case R.id.add_tv:
                // Nothing is saved until the week has loaded.
                if (fragments.size() > 0) {
                    onSubmit();
                }
                break;
        }
    }

    /**
     * Builds a list of {week, list:[{time, busyFlag}]} in page order and posts it with the common
     * parameters.
     */
    private void onSubmit() {
        List<Map<String, Object>> weekList = new ArrayList<>();
        for (ServiceTimeFragment fragment : fragments) {
            List<Map<String, Object>> timeList = new ArrayList<>();
            for (TimeBean tb : fragment.getPeizhiList()) {
                Map<String, Object> time = new HashMap<>();
                time.put("time", tb.getTime());
                // With all-day busy on, every slot is sent as busy. For example, a free 10:00 slot
                // goes as true.
                time.put("busyFlag", tb.isBusyFlag() || selectFlag);
                timeList.add(time);
            }
            Map<String, Object> week = new HashMap<>();
            week.put("week", fragment.getWeek());
            week.put("list", timeList);
            weekList.add(week);
        }
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("weekList", weekList);
        // The dialog stays up until one of the two callbacks dismisses it.
        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.mine_servicetime_text05));
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.SETSERVICETIME, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (null != e) {
                    e.printStackTrace();
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNext(BaseResponse bean) {
                Log.e("tag", "成功*********" + new Gson().toJson(bean));
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (FailMsg.showMsg(mContext, bean.getCode(), bean.getMessage())) {
                    MyToast.s(getResources().getString(R.string.mine_servicetime_text06));
                    // The screen closes only after the server accepts. On any failure the edits
                    // remain on screen.
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}

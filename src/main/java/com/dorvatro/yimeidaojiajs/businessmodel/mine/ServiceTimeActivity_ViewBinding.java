/*
 * Binds ServiceTimeActivity's tab layout, view pager, two images and four clickable views, and
 * routes clicks on the peizhi_lv, select_lv, clear_lv and add_tv views to its onViewClicked(View).
 * Each clickable view is looked up once, cast, stored in the activity field and kept here so
 * unbind can remove its listener. unbind nulls all eight fields and four listeners and throws if
 * it runs twice.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.view.ModifyTabLayout;

public class ServiceTimeActivity_ViewBinding implements Unbinder {
  private ServiceTimeActivity target;

  private View peizhiLvView;
  private View selectLvView;
  private View clearLvView;
  private View addTvView;

  @UiThread
  public ServiceTimeActivity_ViewBinding(ServiceTimeActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTimeActivity_ViewBinding(final ServiceTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has another class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
    target.peizhiImg = Utils.findRequiredViewAsType(source, R.id.peizhi_img, "field 'peizhiImg'", ImageView.class);
    // findRequiredView followed by castView handles views that need both a field and a listener;
    // the uncast view is the one that receives the listener.
    view = Utils.findRequiredView(source, R.id.peizhi_lv, "field 'peizhiLv' and method 'onViewClicked'");
    target.peizhiLv = Utils.castView(view, R.id.peizhi_lv, "field 'peizhiLv'", LinearLayout.class);
    peizhiLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the activity must tell
        // them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_lv, "field 'selectLv' and method 'onViewClicked'");
    target.selectLv = Utils.castView(view, R.id.select_lv, "field 'selectLv'", LinearLayout.class);
    selectLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_lv, "field 'clearLv' and method 'onViewClicked'");
    target.clearLv = Utils.castView(view, R.id.clear_lv, "field 'clearLv'", LinearLayout.class);
    clearLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceTimeActivity target = this.target;
    // Clearing target first makes any later unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
    target.peizhiImg = null;
    target.peizhiLv = null;
    target.selectImg = null;
    target.selectLv = null;
    target.clearLv = null;
    target.addTv = null;

    // Removing the listeners before dropping the views stops them from calling the activity after
    // unbind.
    peizhiLvView.setOnClickListener(null);
    peizhiLvView = null;
    selectLvView.setOnClickListener(null);
    selectLvView = null;
    clearLvView.setOnClickListener(null);
    clearLvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}

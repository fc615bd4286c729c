/*
 * Connects ServiceRegionGaoDeActivity's fields to views in its layout and routes clicks on the
 * minus, plus and submit views to its onViewClicked(View). The constructor looks up each id under
 * the source view, casts it and stores it in the activity. It also keeps the clickable views so
 * unbind can detach their listeners. unbind nulls those fields and listeners and may run only
 * once.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.dorvatro.yimeidaojiajs.R;

public class ServiceRegionGaoDeActivity_ViewBinding implements Unbinder {
  private ServiceRegionGaoDeActivity target;

  private View jianTvView;
  private View jiaTvView;
  private View submitBtnView;

  @UiThread
  public ServiceRegionGaoDeActivity_ViewBinding(ServiceRegionGaoDeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRegionGaoDeActivity_ViewBinding(final ServiceRegionGaoDeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, raises an error whose message includes the quoted
    // field description.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.jian_tv, "field 'jianTv' and method 'onViewClicked'");
    target.jianTv = Utils.castView(view, R.id.jian_tv, "field 'jianTv'", TextView.class);
    jianTvView = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // reset, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kmEt = Utils.findRequiredViewAsType(source, R.id.km_et, "field 'kmEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jia_tv, "field 'jiaTv' and method 'onViewClicked'");
    target.jiaTv = Utils.castView(view, R.id.jia_tv, "field 'jiaTv'", TextView.class);
    jiaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRegionGaoDeActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.mapView = null;
    target.jianTv = null;
    target.kmEt = null;
    target.jiaTv = null;
    target.submitBtn = null;

    // Detaching the listeners drops the references they hold to the activity.
    jianTvView.setOnClickListener(null);
    jianTvView = null;
    jiaTvView.setOnClickListener(null);
    jiaTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

/*
 * Connects MineFragment to the views of its inflated layout and forwards taps to it. The
 * constructor finds each view by id, casts it to the field's type, stores it in the fragment and
 * attaches a debounced click listener that calls onViewClicked. It keeps its own reference to
 * every clickable view so that unbind can detach those listeners later. unbind has to be called
 * exactly once: it clears the fragment's view fields, removes the listeners and throws on a second
 * call.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are held here, and not only in the fragment, because unbind clears the
   * fragment's fields before it removes the listeners, and three of these views have no fragment
   * field at all.
   */
  private View serviceProjectTvView;

  private View serviceTimeImgView;

  private View jsscTvView;

  private View locationPermissionTvView;

  private View joinMerchantsTvView;

  private View aboutMeTvView;

  private View serviceRegionTvView;

  private View quitLoginTvView;

  private View yaoqingyoujiangTvView;

  /**
   * Every lookup is a required one: a missing id or a view of the wrong type makes the constructor
   * throw, and the description string (such as "field 'newsImg'") is used in that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.newsImg = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'newsImg'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.renzhengTv = Utils.findRequiredViewAsType(source, R.id.renzheng_tv, "field 'renzhengTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.addShopTv = Utils.findRequiredViewAsType(source, R.id.add_shop_tv, "field 'addShopTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.editLv = Utils.findRequiredViewAsType(source, R.id.edit_lv, "field 'editLv'", LinearLayout.class);
    target.infoRl = Utils.findRequiredViewAsType(source, R.id.info_rl, "field 'infoRl'", RelativeLayout.class);
    // Looked up once as a plain View, then cast for the field, so the same instance both fills the
    // field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.service_project_tv, "field 'serviceProjectTv' and method 'onViewClicked'");
    target.serviceProjectTv = Utils.castView(view, R.id.service_project_tv, "field 'serviceProjectTv'", TextView.class);
    serviceProjectTvView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable has run, so a quick double tap produces one onViewClicked call and not two screens
    // or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_time_img, "field 'serviceTimeImg' and method 'onViewClicked'");
    target.serviceTimeImg = Utils.castView(view, R.id.service_time_img, "field 'serviceTimeImg'", TextView.class);
    serviceTimeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jssc_tv, "field 'jsscTv' and method 'onViewClicked'");
    target.jsscTv = Utils.castView(view, R.id.jssc_tv, "field 'jsscTv'", TextView.class);
    jsscTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_permission_tv, "field 'locationPermissionTv' and method 'onViewClicked'");
    target.locationPermissionTv = Utils.castView(view, R.id.location_permission_tv, "field 'locationPermissionTv'", TextView.class);
    locationPermissionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_merchants_tv, "field 'joinMerchantsTv' and method 'onViewClicked'");
    target.joinMerchantsTv = Utils.castView(view, R.id.join_merchants_tv, "field 'joinMerchantsTv'", TextView.class);
    joinMerchantsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_tv, "field 'aboutMeTv' and method 'onViewClicked'");
    target.aboutMeTv = Utils.castView(view, R.id.about_me_tv, "field 'aboutMeTv'", TextView.class);
    aboutMeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // service_region_tv, quit_login_tv and yaoqingyoujiang_tv are only bound for clicks, so the
    // fragment has no field for them and the error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.service_region_tv, "method 'onViewClicked'");
    serviceRegionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_login_tv, "method 'onViewClicked'");
    quitLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqingyoujiang_tv, "method 'onViewClicked'");
    yaoqingyoujiangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fragment's
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that runs later, such as onSuccess,
    // would hit a null view.
    target.newsImg = null;
    target.photoImg = null;
    target.mobileTv = null;
    target.renzhengTv = null;
    target.statusTv = null;
    target.addShopTv = null;
    target.orderNumTv = null;
    target.editLv = null;
    target.infoRl = null;
    target.serviceProjectTv = null;
    target.serviceTimeImg = null;
    target.jsscTv = null;
    target.locationPermissionTv = null;
    target.joinMerchantsTv = null;
    target.aboutMeTv = null;
    target.rootLv = null;

    // Removing each listener drops the anonymous classes' reference to the fragment, and clearing
    // the field releases the view as well.
    serviceProjectTvView.setOnClickListener(null);
    serviceProjectTvView = null;
    serviceTimeImgView.setOnClickListener(null);
    serviceTimeImgView = null;
    jsscTvView.setOnClickListener(null);
    jsscTvView = null;
    locationPermissionTvView.setOnClickListener(null);
    locationPermissionTvView = null;
    joinMerchantsTvView.setOnClickListener(null);
    joinMerchantsTvView = null;
    aboutMeTvView.setOnClickListener(null);
    aboutMeTvView = null;
    serviceRegionTvView.setOnClickListener(null);
    serviceRegionTvView = null;
    quitLoginTvView.setOnClickListener(null);
    quitLoginTvView = null;
    yaoqingyoujiangTvView.setOnClickListener(null);
    yaoqingyoujiangTvView = null;
  }
}

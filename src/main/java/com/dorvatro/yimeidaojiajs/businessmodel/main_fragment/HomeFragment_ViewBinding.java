/*
 * Connects HomeFragment's annotated fields and click handler to the views of an inflated layout,
 * and later disconnects them. The constructor looks up each id in the source view and casts it
 * into the matching fragment field. For the four clickable ids it also installs a listener that
 * forwards to HomeFragment.onClick, and it keeps those four views so unbind can remove their
 * listeners. unbind may be called only once after construction.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Views carrying forwarding click listeners, kept so unbind can clear them.
   */
  private View personInfoTvView;
  private View updateLocationTvView;
  private View avatorImgView;
  /**
   * baojing_tv has no field in the fragment, so this is the only reference to it.
   */
  private View baojingTvView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a mismatched layout fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.person_info_tv, "field 'personInfoTv' and method 'onClick'");
    target.personInfoTv = Utils.castView(view, R.id.person_info_tv, "field 'personInfoTv'", TextView.class);
    personInfoTvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.realNameIdentifyTv = Utils.findRequiredViewAsType(source, R.id.real_name_identify_tv, "field 'realNameIdentifyTv'", TextView.class);
    target.avatorIdentifyTv = Utils.findRequiredViewAsType(source, R.id.avator_identify_tv, "field 'avatorIdentifyTv'", TextView.class);
    target.addShanghuTv = Utils.findRequiredViewAsType(source, R.id.add_shanghu_tv, "field 'addShanghuTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_location_tv, "field 'updateLocationTv' and method 'onClick'");
    target.updateLocationTv = Utils.castView(view, R.id.update_location_tv, "field 'updateLocationTv'", TextView.class);
    updateLocationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avator_img, "field 'avatorImg' and method 'onClick'");
    target.avatorImg = Utils.castView(view, R.id.avator_img, "field 'avatorImg'", CircleImageView.class);
    avatorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jobTitleTv = Utils.findRequiredViewAsType(source, R.id.job_title_tv, "field 'jobTitleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baojing_tv, "method 'onClick'");
    baojingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfoTv = null;
    target.rootLv = null;
    target.realNameIdentifyTv = null;
    target.avatorIdentifyTv = null;
    target.addShanghuTv = null;
    target.infoTv = null;
    target.updateLocationTv = null;
    target.avatorImg = null;
    target.jobTitleTv = null;
    target.statusTv = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer hold it.
    personInfoTvView.setOnClickListener(null);
    personInfoTvView = null;
    updateLocationTvView.setOnClickListener(null);
    updateLocationTvView = null;
    avatorImgView.setOnClickListener(null);
    avatorImgView = null;
    baojingTvView.setOnClickListener(null);
    baojingTvView = null;
  }
}

/*
 * Binds the real-name screen's two text inputs, two photo buttons and two preview images into
 * RealNameAuthenticationActivity. Clicks on the front, back and submit buttons go through
 * debouncing listeners to onViewClicked(View). unbind() nulls the fields, removes the three
 * listeners, and throws if called again.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  private View positiveBtnView;

  private View reverseBtnView;

  private View subBtnView;

  /**
   * Searches the whole window's decor view for every id below.
   */
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcardEt'", EditText.class);
    // The button is looked up as a plain View first, so the same instance can fill positiveBtn and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onViewClicked'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", Button.class);
    positiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idcardPositiveImg = Utils.findRequiredViewAsType(source, R.id.idcard_positive_img, "field 'idcardPositiveImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reverse_btn, "field 'reverseBtn' and method 'onViewClicked'");
    target.reverseBtn = Utils.castView(view, R.id.reverse_btn, "field 'reverseBtn'", Button.class);
    reverseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idcardReverseImg = Utils.findRequiredViewAsType(source, R.id.idcard_reverse_img, "field 'idcardReverseImg'", ImageView.class);
    // The submit button has no activity field. subBtnView is the only reference kept, and unbind
    // uses it.
    view = Utils.findRequiredView(source, R.id.sub_btn, "method 'onViewClicked'");
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.idcardEt = null;
    target.positiveBtn = null;
    target.idcardPositiveImg = null;
    target.reverseBtn = null;
    target.idcardReverseImg = null;

    // Removing each listener releases its captured reference to the activity.
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
    reverseBtnView.setOnClickListener(null);
    reverseBtnView = null;
    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}

/*
 * Binds contentEt and routes clicks on sub_btn to SelfInfoActivity's no-argument onViewClicked()
 * through a debouncing listener. unbind() clears the field and the listener, and throws if called
 * twice.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  private View subBtnView;

  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    // The submit button is only a click target. subBtnView keeps it so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.sub_btn, "method 'onViewClicked'");
    subBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelfInfoActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;

    subBtnView.setOnClickListener(null);
    subBtnView = null;
  }
}

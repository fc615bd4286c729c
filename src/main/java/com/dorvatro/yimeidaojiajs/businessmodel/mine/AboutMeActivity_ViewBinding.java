/*
 * Binds AboutMeActivity's version label from a root view and wires the two link clicks to its
 * onViewClicked, then undoes both in unbind. The lookups throw if a required id is absent from the
 * layout, so a mismatch shows up at bind time.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View view2131231222;

  private View view2131231219;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.nameVersionTv = Utils.findRequiredViewAsType(source, R.id.name_version_tv, "field 'nameVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "method 'onViewClicked'");
    view2131231219 = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // one tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "method 'onViewClicked'");
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameVersionTv = null;

    // Each listener captures target, so detaching them removes the views' references to the
    // activity.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
  }
}

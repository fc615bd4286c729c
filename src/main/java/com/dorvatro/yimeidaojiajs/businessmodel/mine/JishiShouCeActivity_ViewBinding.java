/*
 * Binds six text views of JishiShouCeActivity and attaches a debouncing click listener to each,
 * all forwarding to onViewClicked. Each view is also kept in its own field so unbind can detach
 * it. Every entry goes through the same steps: required lookup, cast to TextView, store, set
 * listener.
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

public class JishiShouCeActivity_ViewBinding implements Unbinder {
  private JishiShouCeActivity target;

  /**
   * One field per clickable view. unbind reads all six to remove listeners, so each must be set by
   * the constructor first.
   */
  private View view2131231069;

  private View view2131231068;

  private View view2131231113;

  private View view2131230880;

  private View view2131230857;

  private View view2131230837;

  @UiThread
  public JishiShouCeActivity_ViewBinding(JishiShouCeActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiShouCeActivity_ViewBinding(final JishiShouCeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method, so
    // a layout mismatch is reported at bind time and not on the first click.
    view = Utils.findRequiredView(source, R.id.rzlc_tv, "field 'rzlcTv' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.rzlcTv = Utils.castView(view, R.id.rzlc_tv, "field 'rzlcTv'", TextView.class);
    view2131231069 = view;
    // Debouncing ignores a repeat click that arrives while the first is still pending, so one tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rzlc2_tv, "field 'rzlc2Tv' and method 'onViewClicked'");
    target.rzlc2Tv = Utils.castView(view, R.id.rzlc2_tv, "field 'rzlc2Tv'", TextView.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each listener passes the clicked view along, so onViewClicked can tell the six entries apart
    // by id.
    view = Utils.findRequiredView(source, R.id.sjap_tv, "field 'sjapTv' and method 'onViewClicked'");
    target.sjapTv = Utils.castView(view, R.id.sjap_tv, "field 'sjapTv'", TextView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dwfa_tv, "field 'dwfaTv' and method 'onViewClicked'");
    target.dwfaTv = Utils.castView(view, R.id.dwfa_tv, "field 'dwfaTv'", TextView.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddtz_tv, "field 'ddtzTv' and method 'onViewClicked'");
    target.ddtzTv = Utils.castView(view, R.id.ddtz_tv, "field 'ddtzTv'", TextView.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sixth and last entry. All six listeners call the same target method.
    view = Utils.findRequiredView(source, R.id.cldc_tv, "field 'cldcTv' and method 'onViewClicked'");
    target.cldcTv = Utils.castView(view, R.id.cldc_tv, "field 'cldcTv'", TextView.class);
    view2131230837 = view;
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
    JishiShouCeActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views so they can be released
    // with the layout.
    target.rzlcTv = null;
    target.rzlc2Tv = null;
    target.sjapTv = null;
    target.dwfaTv = null;
    target.ddtzTv = null;
    target.cldcTv = null;

    // Each listener captures target, so detaching all six removes the views' references back to
    // the activity.
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
  }
}

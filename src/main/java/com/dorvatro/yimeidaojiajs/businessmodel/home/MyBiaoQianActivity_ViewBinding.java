/*
 * Binds MyBiaoQianActivity's tag grid and submit button, and sends submit-button clicks to its
 * no-argument onViewClicked. unbind clears both fields and the button's listener once; a second
 * call throws.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class MyBiaoQianActivity_ViewBinding implements Unbinder {
  private MyBiaoQianActivity target;

  private View view2131231134;

  @UiThread
  public MyBiaoQianActivity_ViewBinding(MyBiaoQianActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBiaoQianActivity_ViewBinding(final MyBiaoQianActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    view2131231134 = view;
    // Debounced, so quick repeated taps do not send the selected tags twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiaoQianActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.subBtn = null;

    // Removing the listener drops the button's reference to the activity.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}

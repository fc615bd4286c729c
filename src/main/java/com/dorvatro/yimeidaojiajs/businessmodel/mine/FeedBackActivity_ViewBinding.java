/*
 * Binds FeedBackActivity's recycler view, image view and submit button from a root view and sends
 * clicks on the image and the button to onViewClicked. unbind releases the fields and the
 * listeners.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131230921;

  private View view2131231134;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binds against the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding: it is cast to ImageView for the
    // field and also kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.image, "field 'imageBtn' and method 'onViewClicked'");
    target.imageBtn = Utils.castView(view, R.id.image, "field 'imageBtn'", ImageView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    view2131231134 = view;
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
    FeedBackActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageBtn = null;
    target.subBtn = null;

    // Detaching the listeners removes the views' references to the activity through target.
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
  }
}

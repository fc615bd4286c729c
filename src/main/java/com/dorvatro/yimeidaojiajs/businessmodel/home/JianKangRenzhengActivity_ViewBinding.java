/*
 * Binds three views of a JianKangRenzhengActivity to its fields and sends clicks on each of them
 * to the activity's onViewClicked(View), then undoes all of it in unbind. The one-argument
 * constructor passes the window's decor view to the two-argument constructor, which does the
 * lookups. Each bound view is also kept in its own field here, so that unbind can detach its
 * listener after the activity's fields have been cleared. unbind works once; a second call throws.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class JianKangRenzhengActivity_ViewBinding implements Unbinder {
  private JianKangRenzhengActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same applies to the two fields
   * below.
   */
  private View view2131231204;

  private View view2131230921;

  private View view2131231205;

  @UiThread
  public JianKangRenzhengActivity_ViewBinding(JianKangRenzhengActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JianKangRenzhengActivity_ViewBinding(final JianKangRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and uses the description string
    // in its error message.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    view2131231204 = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All three views
    // share one handler, so the activity tells them apart by the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'upladaTv' and method 'onViewClicked'");
    target.upladaTv = Utils.castView(view, R.id.upload_tv, "field 'upladaTv'", TextView.class);
    view2131231205 = view;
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
    JianKangRenzhengActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than run the clearing steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImg = null;
    target.image = null;
    target.upladaTv = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
  }
}

/*
 * Binds three views in the certification screen's layout to the activity's fields and sends a
 * click on any of them to the activity's single onViewClicked handler. The constructor looks up
 * each view, checks its type, stores it on the activity and attaches a listener. unbind reverses
 * this by clearing the fields and detaching every listener. unbind may run only once, and it needs
 * a successful constructor first.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class ZiZhiRenzhengActivity_ViewBinding implements Unbinder {
  private ZiZhiRenzhengActivity target;

  /**
   * Each of these click fields keeps its own reference to the view that holds a listener, so
   * unbind can detach it after the activity's field has been set to null.
   */
  private View uploadImgClick;

  private View imageClick;

  private View upladaTvClick;

  /**
   * Searches the activity's window decor view, so the content layout must be set before this
   * constructor runs.
   */
  public ZiZhiRenzhengActivity_ViewBinding(ZiZhiRenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiZhiRenzhengActivity_ViewBinding(final ZiZhiRenzhengActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails and uses the description string. castView then
    // fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    uploadImgClick = view;
    // All three listeners call the same handler, so onViewClicked has to tell the sources apart by
    // view id. The debouncing base class drops repeat taps that arrive before it re-enables itself
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'upladaTv' and method 'onViewClicked'");
    target.upladaTv = Utils.castView(view, R.id.upload_tv, "field 'upladaTv'", TextView.class);
    upladaTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZiZhiRenzhengActivity target = this.target;
    // target is set to null on the first call, so a second call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImg = null;
    target.image = null;
    target.upladaTv = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    uploadImgClick.setOnClickListener(null);
    uploadImgClick = null;
    imageClick.setOnClickListener(null);
    imageClick = null;
    upladaTvClick.setOnClickListener(null);
    upladaTvClick = null;
  }
}

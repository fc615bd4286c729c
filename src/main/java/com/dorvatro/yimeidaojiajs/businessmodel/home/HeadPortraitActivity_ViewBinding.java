/*
 * ButterKnife-style binder for HeadPortraitActivity. It assigns both image views, the two action
 * labels, the similarity text and the progress bar. Clicks on the portrait label, the photograph
 * label and the confirm button are routed to onViewClicked. The three clickable views are also
 * kept in fields so that unbind can detach their listeners and drop the activity's view
 * references.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.view.CircleImageView;

public class HeadPortraitActivity_ViewBinding implements Unbinder {
  private HeadPortraitActivity target;

  /**
   * Held only so unbind can remove the listener; sure_btn has no field on the activity, so this is
   * its only reference.
   */
  private View headPortraitTvView;

  private View photographTvView;

  private View sureBtnView;

  @UiThread
  public HeadPortraitActivity_ViewBinding(HeadPortraitActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPortraitActivity_ViewBinding(final HeadPortraitActivity target, View source) {
    this.target = target;

    View view;
    target.phot01Img = Utils.findRequiredViewAsType(source, R.id.phot01_img, "field 'phot01Img'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.head_portrait_tv, "field 'headPortraitTv' and method 'onViewClicked'");
    target.headPortraitTv = Utils.castView(view, R.id.head_portrait_tv, "field 'headPortraitTv'", TextView.class);
    headPortraitTvView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has run
    // again, so a double tap can't open two pickers or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phot02Img = Utils.findRequiredViewAsType(source, R.id.phot02_img, "field 'phot02Img'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.photograph_tv, "field 'photographTv' and method 'onViewClicked'");
    target.photographTv = Utils.castView(view, R.id.photograph_tv, "field 'photographTv'", TextView.class);
    photographTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.similarTv = Utils.findRequiredViewAsType(source, R.id.similar_tv, "field 'similarTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'progressBar'", ProgressBar.class);
    // The confirm button is looked up only for its click handler; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadPortraitActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phot01Img = null;
    target.headPortraitTv = null;
    target.phot02Img = null;
    target.photographTv = null;
    target.similarTv = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    headPortraitTvView.setOnClickListener(null);
    headPortraitTvView = null;
    photographTvView.setOnClickListener(null);
    photographTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}

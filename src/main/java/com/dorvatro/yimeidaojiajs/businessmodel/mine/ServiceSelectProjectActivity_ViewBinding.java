/*
 * Binds the refresh layout and recycler view of ServiceSelectProjectActivity and sends clicks on
 * the title's right text to its no-argument onViewClicked. The right text view is kept only so
 * unbind can remove its listener, and unbind throws if it is called a second time.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceSelectProjectActivity_ViewBinding implements Unbinder {
  private ServiceSelectProjectActivity target;

  private View rightTextView;

  @UiThread
  public ServiceSelectProjectActivity_ViewBinding(ServiceSelectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSelectProjectActivity_ViewBinding(final ServiceSelectProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The right text gets no field in the activity, only the click listener; a missing id still
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSelectProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}

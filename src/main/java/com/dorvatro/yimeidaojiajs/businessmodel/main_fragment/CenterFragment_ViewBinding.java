/*
 * Binds CenterFragment's RecyclerView and refresh layout from the fragment's root view and clears
 * them on unbind. No listeners are attached, so unbind only sets the two fields to null.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.main_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * The source view has to be the inflated fragment layout that contains both ids.
   */
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
  }
}

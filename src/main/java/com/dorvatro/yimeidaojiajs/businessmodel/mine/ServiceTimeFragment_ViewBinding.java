/*
 * ButterKnife binding for ServiceTimeFragment: the constructor looks up the recyclerview by id
 * inside the given root view, and unbind clears that field; a second unbind call throws
 * IllegalStateException.
 */
package com.dorvatro.yimeidaojiajs.businessmodel.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvatro.yimeidaojiajs.R;

public class ServiceTimeFragment_ViewBinding implements Unbinder {
    private ServiceTimeFragment target;

    public ServiceTimeFragment_ViewBinding(ServiceTimeFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}

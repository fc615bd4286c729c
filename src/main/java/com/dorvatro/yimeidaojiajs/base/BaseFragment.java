/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the subclass layout, binds views,
 * creates and attaches the presenter, and runs initViews and updateViews before returning the
 * view. onDestroyView detaches the presenter and unbinds, so both are tied to the view's lifetime
 * rather than the fragment's.
 */
package com.dorvatro.yimeidaojiajs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayoutRes(), container, false);
        // Taken when the view is created. It is null if the fragment is not attached to an
        // activity at that point.
        mContext = getActivity();
        mUnbinder = ButterKnife.bind(this, view);
        // A new presenter is created each time the view is recreated, matching the detach in
        // onDestroyView.
        mPresenter = onCreatePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        updateViews();
        return view;
    }

    protected abstract int attachLayoutRes();

    protected abstract P onCreatePresenter();

    protected abstract void initViews();

    protected abstract void updateViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

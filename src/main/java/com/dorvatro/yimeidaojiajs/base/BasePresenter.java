/*
 * Holds one view reference, set by attachView and cleared by detachView.
 */
package com.dorvatro.yimeidaojiajs.base;

public class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}

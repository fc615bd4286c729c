/*
 * RxJava observer base that routes every raw Throwable through ExceptionHandle.handleException
 * into the typed onError that subclasses implement. Completion does nothing.
 */
package com.dorvatro.yimeidaojiajs.net.util;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    @Override
    public void onComplete() {
    }
}

/*
 * RxJava subscriber that passes each item to onSuccess and turns an error into its string form for
 * onFail, which by default only logs it; completion is ignored.
 */
package com.lansafen.mashanghuaxinyongdaikuan.base;

import android.util.Log;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected abstract void onSuccess(T t);

    protected void onFail(String s) {
        Log.d("eerr", s);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(String.valueOf(e));
    }

    @Override
    public void onCompleted() {
    }
}

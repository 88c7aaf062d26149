package com.lansafen.mashanghuaxinyongdaikuan.base;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected abstract void onSuccess(T t);

    protected abstract void onFail(String s);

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

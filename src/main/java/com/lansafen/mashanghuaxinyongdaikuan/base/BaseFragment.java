/*
 * Base fragment that inflates the layout from createLayout, binds ButterKnife fields to it and
 * only then calls initViews, so bound views are ready there. addSubscriber runs an Observable on
 * the IO scheduler, delivers results on the main thread, and keeps the subscription so onDestroy
 * cancels them all.
 */
package com.lansafen.mashanghuaxinyongdaikuan.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract int createLayout();

    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(createLayout(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    protected <T> void addSubscriber(Observable<T> observable, Subscriber<T> subscriber) {
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An unsubscribed CompositeSubscription stays so, and anything added later is unsubscribed
        // at once, so this instance cannot start new requests.
        subscriptions.unsubscribe();
    }
}

/*
 * Presenter base that gathers Rx subscriptions passed to addSubscription and unsubscribes all of
 * them when the view detaches, before Mosby drops its view reference; the composite is made once
 * in the constructor.
 */
package com.zaldavel.androidofflinelibrary.ui.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private CompositeSubscription subscriptions;

    public BasePresenter() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView(boolean retainInstance) {

        subscriptions.unsubscribe();

        super.detachView(retainInstance);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}

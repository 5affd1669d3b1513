/*
 * Base for Mosby MVP activities: the constructor applies the locale override before any lifecycle
 * call, onCreate makes a composite of Rx subscriptions that onStop unsubscribes and drops if it
 * holds any, setContentView binds ButterKnife views after inflating, and memory-trim callbacks
 * clear the shared search-result cache.
 */
package com.zaldavel.androidofflinelibrary.ui.base;

import android.content.ComponentCallbacks2;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder;
import com.zaldavel.androidofflinelibrary.util.LanguageUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> {

    private boolean firstLoad = true;

    private Subscription themeSubscription = null;
    /**
     * Package-private so subclasses in this package can add to it; it is set to null in onStop
     * only when it held subscriptions, so an empty composite stays in place.
     */
    CompositeSubscription subscriptions;

    public BaseActivity() {
        LanguageUtil.applyOverrideLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because the annotated views exist only after
        // the layout is inflated; subclasses get their fields bound just by calling
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onTrimMemory(int level) {
        // Other levels, such as TRIM_MEMORY_UI_HIDDEN, fall through the switch and keep the cache.
        switch (level) {
            // drop cached search results while running low on memory
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                SearchResultHolder.getInstance().clearAll();
                break;
        }
    }
}

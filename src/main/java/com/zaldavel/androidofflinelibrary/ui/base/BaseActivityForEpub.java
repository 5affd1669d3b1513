/*
 * Same lifecycle base as the plain activity, plus theme tracking: onCreate subscribes to the
 * stored theme preference, and each emission reads the current preference and sets one of four
 * styles. Every emission after the first also recreates the activity so the style shows on screen.
 * The firstLoad flag is the state shared between the subscription callback and applyTheme's
 * recreate decision.
 */
package com.zaldavel.androidofflinelibrary.ui.base;

import android.content.ComponentCallbacks2;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder;
import com.zaldavel.androidofflinelibrary.util.LanguageUtil;
import com.zaldavel.domain.entity.ThemeType;
import com.zaldavel.domain.preferences.PrefManager;
import com.orhanobut.logger.Logger;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivityForEpub<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> {

    /**
     * Held per instance, so after recreate the new activity's first emission only sets the theme
     * instead of recreating again.
     */
    private boolean firstLoad = true;

    private Subscription themeSubscription = null;
    CompositeSubscription subscriptions;

    public BaseActivityForEpub() {
        LanguageUtil.applyOverrideLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();

        // The theme subscription is held in themeSubscription, not in subscriptions, so onStop
        // does not end it; onDestroy does.
        subscribeToTheme();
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
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The theme subscription taken in onCreate ends with this instance.
        themeSubscription.unsubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onTrimMemory(int level) {
        switch (level) {
            // drop cached search results while running low on memory
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                SearchResultHolder.getInstance().clearAll();
                break;
        }
    }

    private void onThemeChanged(ThemeType changedTheme){
        Logger.d("change theme: %s", changedTheme.toString());
        // The style comes from a fresh read of the preference, not from the emitted value, which
        // is only logged.
        ThemeType theme = PrefManager.getInstance(this).getThemePreference().get();
        // the first emission only applies the theme, later ones recreate the activity
        applyTheme(theme, !firstLoad);
        firstLoad = false;
    }

    protected void applyTheme(ThemeType theme, boolean shouldRecreate) {
        Logger.d("%b", shouldRecreate);
        // Any ThemeType value other than the three named ones gets AppTheme_Dark. setTheme affects
        // only views inflated after the call, so a screen already shown needs recreate to pick up
        // the new style.
        switch (theme) {
            case CUSTOMLIGHT:
                setTheme(R.style.AppTheme_customLight);
                break;
            case HALFLIGHT:
                setTheme(R.style.AppTheme_HalfLight);
                break;
            case HALFDARK:
                setTheme(R.style.AppTheme_HalfDark);
                break;
            default:
                setTheme(R.style.AppTheme_Dark);
                break;
        }

        if (shouldRecreate) {
            recreate();
        }
    }

    protected void subscribeToTheme() {

        // Ending a live earlier subscription lets this method be called again without leaving two
        // listeners that would each apply the theme and recreate.
        if (themeSubscription != null
                && !themeSubscription.isUnsubscribed()) {
            themeSubscription.unsubscribe();
        }

        themeSubscription = PrefManager.getInstance(this).getThemePreference()
                .asObservable()
                .subscribe(t -> onThemeChanged(t));
    }
}

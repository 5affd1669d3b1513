package com.zaldavel.testing;

import org.junit.rules.ExternalResource;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Each test starts as on a fresh install: the app's singletons, which outlive a test in the JVM
 * (PrefManagerSync and PrefManager keep the first test's preferences), are dropped. The app's
 * background and main-thread Rx work runs at once on the test's thread, so a test sees its
 * result when the call returns. The app's default uncaught-exception handler is dropped after
 * each test.
 */
public class FreshAppRule extends ExternalResource {

    private static final String[] SINGLETONS = {
            "com.zaldavel.domain.preferences.PrefManagerSync",
            "com.zaldavel.domain.preferences.PrefManager",
            "com.zaldavel.androidofflinelibrary.ui.epub.epubslider.holders.BookHolder",
            "com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.EpubVerticalDelegate",
            "com.zaldavel.androidofflinelibrary.ui.search.holders.SearchResultHolder",
    };

    @Override
    protected void before() throws Exception {
        dropSingletons();
        // Butter Knife takes clicks again only once a post to the main looper has run; a test may
        // end before it does.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        // The app's crash handler (set in AndroidApplication.onCreate) would outlive the test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            dropSingletons();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps each authority's folders, those of an earlier test's files dir.
        Field fileProviderFolders = FileProvider.class.getDeclaredField("sCache");
        fileProviderFolders.setAccessible(true);
        ((Map<?, ?>) fileProviderFolders.get(null)).clear();
    }
}

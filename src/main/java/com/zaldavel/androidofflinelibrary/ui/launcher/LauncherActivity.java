/*
 * Runs an animated splash screen and then hands off to the app's main screen. After a fixed delay
 * the logo animates in, and the end of each animation queues the next step. The text block slides
 * up, then the version text fades in, and after one more delay the main activity chosen by the app
 * configuration starts and the splash closes. Every step works on the views cached by initViews,
 * so that must run after setContentView and before the first scheduled step.
 */
package com.zaldavel.androidofflinelibrary.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.starter.nastedbook.ui.NestedBookActivity;
import com.zaldavel.androidofflinelibrary.ui.starter.tabbed.TabbedActivity;
import com.zaldavel.androidofflinelibrary.util.LanguageUtil;
import com.zaldavel.commonlibraries.constant.Config;

public class LauncherActivity extends Activity {

    /**
     * Delay before the logo appears; logoAnimationDurationMs is reused as the pause between the
     * version fade and the hand-off, while the logo's own timing comes from its animation
     * resource.
     */
    private final int splashDelayMs;
    private final int logoAnimationDurationMs;
    private final int textAnimationDurationMs;
    RelativeLayout logoContainer;
    RelativeLayout bothTextLayout;
    ImageView snailImageView;
    TextView snailText;
    TextView readerText;
    TextView aboutSnailText;

    public LauncherActivity() {
        splashDelayMs = 1000;
        logoAnimationDurationMs = 500;
        textAnimationDurationMs = 500;
        // The locale override runs at construction, ahead of onCreate and any layout inflation.
        LanguageUtil.applyOverrideLocale(this);
    }

    private void initViews() {
        logoContainer = findViewById(R.id.logoContainer);
        snailImageView = findViewById(R.id.snailImageView);
        snailText = findViewById(R.id.snailText);
        readerText = findViewById(R.id.readerText);
        bothTextLayout = findViewById(R.id.bothTextLayout);
        aboutSnailText = findViewById(R.id.aboutSnailText);

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;

        aboutSnailText.setText(version);
        // A link movement method lets any link spans in this text respond to taps.
        aboutSnailText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initAndStart() {
        initViews();
        scheduleLogoAnimation();
    }

    private void animateAboutText() {
        Animation animation = AnimationUtils
                .loadAnimation(getApplicationContext(), R.anim.fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Last link in the chain: after the fade the hand-off waits a further 500 ms.
                scheduleStartMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        aboutSnailText.startAnimation(animation);
        aboutSnailText.setVisibility(View.VISIBLE);
    }

    private void slideTextLayout() {

        // The start offset is the layout's window top plus its height, so the block begins fully
        // below its final spot; with top 800 px and height 200 px it starts 1000 px lower and
        // slides to 0.
        int[] location = new int[2];
        bothTextLayout.getLocationInWindow(location);

        // Slide the texts up from below the bottom of the window
        Animation animation = new TranslateAnimation(0, 0,
                location[1] + bothTextLayout.getHeight(), 0);
        animation.setDuration(textAnimationDurationMs);
        // Keeps the block at its final position after the animation ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleAboutTextFade();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bothTextLayout.startAnimation(animation);
        snailText.setVisibility(View.VISIBLE);
        readerText.setVisibility(View.VISIBLE);
    }

    private void startMainActivity() {

        Intent intent;
        // Tabbed config opens the tabbed screen; every other starter type falls through to the
        // nested book screen.
        switch (Config.appStarterType) {

            case Tabbed:
                intent = new Intent(this, TabbedActivity.class);
                break;
            default:
                intent = new Intent(this, NestedBookActivity.class);
        }
        // CLEAR_TOP clears anything above an existing instance of the target, and finish removes
        // the splash from the back stack so Back from the main screen does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void animateLogo() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.logo_appear);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each end callback posts the next step instead of running it inline, so it starts
                // on a later pass of the UI message loop after this callback returns.
                scheduleTextSlide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        snailImageView.startAnimation(animation);
        snailImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        initAndStart();
    }

    private void startLogoAnimation() {
        animateLogo();
    }

    private void scheduleLogoAnimation() {
        // First step of the chain: the logo waits 1000 ms after onCreate.
        logoContainer.postDelayed(this::startLogoAnimation, splashDelayMs);
    }

    private void scheduleStartMain() {
        logoContainer.postDelayed(this::startMainActivity, logoAnimationDurationMs);
    }

    public void scheduleAboutTextFade() {
        aboutSnailText.post(this::animateAboutText);
    }

    public void scheduleTextSlide() {
        bothTextLayout.post(this::slideTextLayout);
    }
}

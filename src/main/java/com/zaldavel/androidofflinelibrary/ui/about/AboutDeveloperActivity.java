/*
 * Shows the developer about screen with the same staged animation as the app about screen. After a
 * one-second delay the developer image plays its appear animation, the end of that animation
 * slides the two developer texts up from below, and the end of the slide fades in the description.
 * Listeners and view posts link each step to the previous one, so the steps run in that order.
 * Unlike the app screen, the image has no tap handler, and each creation logs the
 * OpenAboutDeveloper event.
 */
package com.zaldavel.androidofflinelibrary.ui.about;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.androidofflinelibrary.ui.epub.epubvertical.util.CustomEvenetFirebase;
import com.zaldavel.androidofflinelibrary.util.LanguageUtil;

public class AboutDeveloperActivity extends Activity {

    RelativeLayout logoContainer;
    RelativeLayout bothTextLayout;
    ImageView developerImageView;

    TextView developerText, secondDeveloperText;
    TextView aboutDeveloperText;

    /**
     * Pause after setupLayout before the image animates.
     */
    private final int logoDelayMillis = 1000;
    /**
     * Duration of the text slide-in; the appear and fade animations are loaded from resources.
     */
    private final int animationDurationMillis = 500;

    /**
     * Applied while the object is constructed, before onCreate resolves the layout and the
     * about_developer string.
     */
    public AboutDeveloperActivity() {
        LanguageUtil.applyOverrideLocale(this);
    }

    // ******************************************
    // *******************LAYOUT*****************
    // ******************************************

    private void initViews() {
        logoContainer = this.findViewById(R.id.logoContainer);
        developerImageView = this.findViewById(R.id.developerImageView);
        developerText = this.findViewById(R.id.developerText);
        secondDeveloperText = this.findViewById(R.id.secondDeveloperText);
        bothTextLayout = this.findViewById(R.id.bothTextLayout);
        aboutDeveloperText = this.findViewById(R.id.aboutDeveloperText);
        // The string resource holds HTML; fromHtml converts it to spans, and LinkMovementMethod
        // makes the links in it clickable.
        aboutDeveloperText.setText(Html.fromHtml(getResources().getString(R.string.about_developer)), TextView.BufferType.SPANNABLE);
        aboutDeveloperText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Order matters: scheduleLogoAnimation uses logoContainer, which initViews looks up.
     */
    private void setupLayout() {
        initViews();
        scheduleLogoAnimation();
    }

    /**
     * First step of the chain; the listener's onAnimationEnd hands off to animateTextsIn.
     */
    public void animateLogo() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.logo_appear);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateTextsIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        developerImageView.startAnimation(animation);
        developerImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_developer);
        setupLayout();
        new CustomEvenetFirebase().logEvent("OpenAboutDeveloper",this);
    }

    private void scheduleLogoAnimation() {
        // Posted rather than run directly, so the chain starts 1000 ms later on the UI thread.
        logoContainer.postDelayed(new Runnable() {
            public void run() {
                animateLogo();
            }
        }, logoDelayMillis);
    }

    public void fadeInAboutText() {
        // Last step, reached from the slide's onAnimationEnd; the post keeps it on the UI thread.
        aboutDeveloperText.post(new Runnable() {
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                aboutDeveloperText.startAnimation(animation);
                aboutDeveloperText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void animateTextsIn() {
        bothTextLayout.post(new Runnable() {
            public void run() {
                int[] location = new int[2];
                bothTextLayout.getLocationInWindow(location);

                // The from-Y offset is the layout's height plus its window top, for example 150 +
                // 700 = 850 px, so the block begins that far below and slides up to offset 0.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, bothTextLayout.getHeight() + location[1], 0);
                translateAnimation.setDuration(animationDurationMillis);
                // Holds the end position after the animation finishes.
                translateAnimation.setFillAfter(true);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        fadeInAboutText();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
                bothTextLayout.startAnimation(translateAnimation);
                developerText.setVisibility(View.VISIBLE);
                secondDeveloperText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * These lifecycle and menu overrides only delegate to Activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

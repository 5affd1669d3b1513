/*
 * Shows the app's about screen as a chained animation. onCreate inflates the layout and binds
 * views, and one second later the logo plays its appear animation. The end of that animation
 * slides the two title texts up from below, and the end of the slide fades in the about text. Each
 * step starts from the previous step's listener, so the order is fixed. Tapping the logo opens
 * AboutDeveloperActivity, and each creation logs an analytics event.
 */
package com.zaldavel.androidofflinelibrary.ui.about;

import android.app.Activity;
import android.content.Intent;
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

public class AboutActivity extends Activity {

    RelativeLayout logoContainer;
    RelativeLayout bothTextLayout;
    ImageView logoImageView;

    TextView snailText, readerText;
    TextView aboutSnailText;

    /**
     * Wait between setupLayout and the start of the logo animation.
     */
    private final int logoDelayMillis = 1000;
    /**
     * Length of the title slide-in only; the logo and fade animations are loaded from resources
     * and are not timed here.
     */
    private final int animationDurationMillis = 500;

    /**
     * Runs at construction, ahead of onCreate and every resource lookup made there.
     */
    public AboutActivity() {
        LanguageUtil.applyOverrideLocale(this);
    }

    // ******************************************
    // *******************LAYOUT*****************
    // ******************************************

    private void initViews() {
        logoContainer = this.findViewById(R.id.logoContainer);
        logoImageView = this.findViewById(R.id.snailImageView);
        snailText = this.findViewById(R.id.snailText);
        readerText = this.findViewById(R.id.readerText);
        bothTextLayout = this.findViewById(R.id.bothTextLayout);
        aboutSnailText = this.findViewById(R.id.aboutSnailText);
        // Html.fromHtml turns the string's markup into spans, and the movement method on the next
        // line makes its links respond to taps.
        aboutSnailText.setText(Html.fromHtml(getResources().getString(R.string.about_app_text)), TextView.BufferType.SPANNABLE);
        aboutSnailText.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on the logo opens the developer's about screen.
        logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, AboutDeveloperActivity.class));
            }
        });
    }

    /**
     * initViews must come first, because scheduleLogoAnimation posts through logoContainer, which
     * stays null until it is looked up.
     */
    private void setupLayout() {
        initViews();
        scheduleLogoAnimation();
    }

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
        logoImageView.startAnimation(animation);
        logoImageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setupLayout();
        // onCreate runs again whenever the activity is re-created, so the event is logged each
        // time.
        new CustomEvenetFirebase().logEvent("OpenAboutUs",this);
    }

    private void scheduleLogoAnimation() {
        // The runnable runs on the UI thread after logoDelayMillis, 1000 ms.
        logoContainer.postDelayed(new Runnable() {
            public void run() {
                animateLogo();
            }
        }, logoDelayMillis);
    }

    public void fadeInAboutText() {
        aboutSnailText.post(new Runnable() {
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                aboutSnailText.startAnimation(animation);
                aboutSnailText.setVisibility(View.VISIBLE);
            }
        });
    }

    public void animateTextsIn() {
        // By the time the logo animation has ended, the layout has been measured, so getHeight and
        // getLocationInWindow return real values here.
        bothTextLayout.post(new Runnable() {
            public void run() {
                int[] location = new int[2];
                bothTextLayout.getLocationInWindow(location);

                // Starts lower by the layout's height plus its top in the window, then slides to
                // its laid-out place; with a height of 200 and a top of 600 it begins 800 px below
                // where it ends.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, bothTextLayout.getHeight() + location[1], 0);
                translateAnimation.setDuration(animationDurationMillis);
                // Keeps the final frame, offset 0, after the animation ends.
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
                snailText.setVisibility(View.VISIBLE);
                readerText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPause, onResume and onOptionsItemSelected only call the Activity versions and add no
     * behavior.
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

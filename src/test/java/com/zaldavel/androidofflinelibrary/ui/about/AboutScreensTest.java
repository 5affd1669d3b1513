/*
 * Builds each of the three about screens under Robolectric, with FreshAppRule as the rule for
 * every test. Each test checks that the screen's text views hold their HTML string resources as
 * plain text, and that clicks start the expected intents. The main looper's clock is moved by hand
 * so that delayed work runs before visibility is checked. Started screens are read back from the
 * activity shadow's queue of started intents.
 */
package com.zaldavel.androidofflinelibrary.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaldavel.amorph.ketub.alsahife.R;
import com.zaldavel.testing.FreshAppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    @Rule public final FreshAppRule app = new FreshAppRule();

    /**
     * Turns an HTML string resource into the plain text a TextView shows once the markup is
     * rendered, so the assertions compare text without tags.
     */
    private static String html(Activity activity, int id) {
        return Html.fromHtml(activity.getString(id)).toString();
    }

    /**
     * The text holds the about string right after setup, but may still be hidden. Five seconds of
     * main-looper time let the posted animations run, after which it must be VISIBLE. A click on
     * the logo image then starts AboutDeveloperActivity, matched by class name.
     */
    @Test
    public void aboutShowsItsTextAfterTheAnimationsAndTheLogoOpensTheDeveloperScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.aboutSnailText);
        assertEquals(html(activity, R.string.about_app_text), text.getText().toString());

        // Without this idle the pending animations never run under the paused looper, and the
        // visibility check would see whatever state setup left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, text.getVisibility());

        activity.findViewById(R.id.snailImageView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutDeveloperActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aboutDeveloperShowsItsText() {
        AboutDeveloperActivity activity = Robolectric.buildActivity(AboutDeveloperActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.aboutDeveloperText);
        assertEquals(html(activity, R.string.about_developer), text.getText().toString());
    }

    @Test
    public void aboutAppShowsItsTextsAndVersionAndAPartnerButtonViewsItsAddress() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals(html(activity, R.string.about_app), ((TextView) activity.findViewById(R.id.about_app_text)).getText().toString());
        assertEquals(html(activity, R.string.about2), ((TextView) activity.findViewById(R.id.about2_text)).getText().toString());
        // The version line is the app name, a space and the version name.
        assertEquals(activity.getString(R.string.app_name) + " 1.0",
                ((TextView) activity.findViewById(R.id.app_version_text)).getText().toString());

        // The second partner button starts an ACTION_VIEW intent whose data string is the
        // partner's address, so another app opens it.
        activity.findViewById(R.id.second_partner_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://second-partner.example", started.getDataString());
    }
}

package com.fentalia.like.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fentalia.like.testing.Loop;
import com.fentalia.like.testing.WebHost;
import com.fentalia.like.views.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host would: the web host stand-in comes up, the launcher activity is
 * launched, and the main looper runs until the splash moves on or closes. Prints the screen it
 * reaches. Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebHost.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            System.out.println("Like!: started " + splash.getClass().getSimpleName());
            Loop.until(() -> splash.isFinishing() || shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                System.out.println("Like!: reached " + next.getComponent().getShortClassName());
            } else {
                System.out.println("Like!: " + splash.getClass().getSimpleName() + " closed, showing \""
                        + ShadowToast.getTextOfLatestToast() + "\"");
            }
        } finally {
            WebHost.stop();
        }
    }
}

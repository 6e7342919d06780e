/*
 * Decides where the splash screen goes when this Runnable runs: the login screen when loggedIn is
 * false, otherwise an interstitial load or the main screen.
 */
package app.like.ui;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.MainActivity;
import com.fentalia.like.views.activity.SplashScreenActivity;

public final class SplashNavigationTask implements Runnable {

    public final SplashScreenActivity splashActivity;
    public final boolean loggedIn;

    public SplashNavigationTask(SplashScreenActivity splashActivity, boolean loggedIn) {
        this.splashActivity = splashActivity;
        this.loggedIn = loggedIn;
    }

    @Override
    public final void run() {
        if (!loggedIn) {
            GlobalFunctions.startActivity(splashActivity, LoginActivity.class);
            // The splash is finished after starting the next screen, so it is not left in the back
            // stack.
            splashActivity.finish();
        } else {
            // SplashSdkInitListener assigns interstitialAd when SDK setup ends. If it is set, only
            // loadAd runs here, and this task neither opens MainActivity nor finishes the splash.
            if (splashActivity.interstitialAd != null) {
                splashActivity.interstitialAd.loadAd();
            } else {
                GlobalFunctions.startActivity(splashActivity, MainActivity.class);
                splashActivity.finish();
            }
        }
    }
}

/*
 * Decides what the splash screen does after the piracy check. When allowed, it builds an
 * UpdateChecker, links an UpdateCheckListener holding the installed version name to both the
 * checker and its requester, and starts the fetch. When denied, it logs the error, shows the
 * message and finishes the splash activity.
 */
package app.like.ui;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.SplashScreenActivity;

import app.movie.data.UpdateChecker;
import app.movie.data.UpdateCheckListener;
import app.scrape.github.GithubRequester;

public class SplashPiracyCallback extends PiracyCheckerCallback {
    public final SplashScreenActivity splashActivity;
    public final Activity activity;
    public final String message;

    public SplashPiracyCallback(SplashScreenActivity splashScreenActivity, Activity activity, String message) {
        this.splashActivity = splashScreenActivity;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void allow() {
        UpdateChecker updateChecker = new UpdateChecker(splashActivity, new SplashUpdateResultListener(splashActivity));
        splashActivity.updateChecker = updateChecker;
        try {
            // The version name is read from the installed package info of the app's own package,
            // with no extra flags.
            String versionName = splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0).versionName;
            GlobalFunctions.logger("Offiline", versionName);
            UpdateCheckListener checkListener = new UpdateCheckListener(updateChecker, versionName);
            updateChecker.versionListener = checkListener;
            GithubRequester requester = updateChecker.downloader;
            // The listener is attached to the requester before fetch, so it is in place when the
            // request starts.
            requester.listener = checkListener;
            requester.fetch();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(activity, message);
        splashActivity.finish();
    }
}

/*
 * Starts the piracy check on the splash screen when the task this GitListener follows finishes. On
 * success the result text is passed to d_2.createPiracyChecker as its third argument, and on error
 * null is passed there instead, so the check runs either way with the same callback.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SplashScreenActivity;

import c.a.a.d_2;

public class SplashLicenseListener implements GitListener {

    public final SplashScreenActivity splashActivity;
    public final Activity activity;
    public final PiracyCheckerCallback callback;

    public SplashLicenseListener(SplashScreenActivity splashScreenActivity, Activity activity, PiracyCheckerCallback callback){
        this.splashActivity = splashScreenActivity;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTaskCompleted(Object object) {
        // The result is cast to String, so the task must report a String or null; any other type
        // throws ClassCastException here.
        String response = (String) object;
        // The checker is stored on the activity before the callback is attached and it is started.
        splashActivity.piracyChecker = d_2.createPiracyChecker(activity, null, response);
        splashActivity.piracyChecker.setCallback(callback);
        splashActivity.piracyChecker.start();
    }

    @Override
    public void onError() {
        // On error the checker is built with null in place of the response and started in the same
        // order.
        splashActivity.piracyChecker = d_2.createPiracyChecker(activity, null, null);
        splashActivity.piracyChecker.setCallback(callback);
        splashActivity.piracyChecker.start();
    }
}

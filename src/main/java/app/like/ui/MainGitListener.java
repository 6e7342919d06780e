/*
 * Starts a piracy check for the main screen however a GitListener task ends. Each path builds a
 * checker with d_2.createPiracyChecker and stores it in MainActivity.piracyChecker, replacing any
 * earlier one. It then sets the stored callback and starts the check.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.MainActivity;

import c.a.a.d_2;

public class MainGitListener implements GitListener {
    public final MainActivity mainActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public MainGitListener(MainActivity mainActivity, Activity context, PiracyCheckerCallback callback) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        String subject = null;
        String body = subject;
        // After a failed task, both text arguments are null, and the check is still made.
        mainActivity.piracyChecker = d_2.createPiracyChecker(context, subject, body);
        // The callback is set before start so that this run's result is delivered to it.
        mainActivity.piracyChecker.setCallback(callback);
        mainActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // A result that is neither a String nor null throws ClassCastException here, before any
        // checker is made.
        String body = (String) result;
        mainActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        mainActivity.piracyChecker.setCallback(callback);
        mainActivity.piracyChecker.start();
    }
}

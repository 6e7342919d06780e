/*
 * Starts a piracy check for the play screen on either outcome of a GitListener task. Both paths
 * create a checker with d_2.createPiracyChecker and put it in PlayActivity.piracyChecker,
 * overwriting any previous one. They then attach the stored callback and start the check.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.PlayActivity;

import c.a.a.d_2;

public class PlayGitListener implements GitListener {
    public final PlayActivity playActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public PlayGitListener(PlayActivity playActivity, Activity context, PiracyCheckerCallback callback) {
        this.playActivity = playActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        String subject = null;
        String body = subject;
        // On failure, both text arguments are null, yet the check still runs.
        playActivity.piracyChecker = d_2.createPiracyChecker(context, subject, body);
        // Setting the callback before start ensures that this run's outcome reaches it.
        playActivity.piracyChecker.setCallback(callback);
        playActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // Only a String or null is accepted; any other result type throws ClassCastException
        // before a checker exists.
        String body = (String) result;
        playActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        playActivity.piracyChecker.setCallback(callback);
        playActivity.piracyChecker.start();
    }
}

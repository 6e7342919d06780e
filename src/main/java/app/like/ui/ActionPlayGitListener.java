/*
 * Starts a piracy check for the action-play screen whichever way a GitListener task ends. Each
 * path builds a checker with d_2.createPiracyChecker and keeps it in the activity's piracyChecker
 * field, replacing any earlier one. It then attaches the stored callback and only then starts the
 * check.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.ActionPlayActivity;

import c.a.a.d_2;

public class ActionPlayGitListener implements GitListener {
    public final ActionPlayActivity actionPlayActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public ActionPlayGitListener(ActionPlayActivity actionPlayActivity, Activity context, PiracyCheckerCallback callback) {
        this.actionPlayActivity = actionPlayActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        String subject = null;
        String body = subject;
        // When the task fails, both text arguments are null, and the check still runs.
        actionPlayActivity.piracyChecker = d_2.createPiracyChecker(context, subject, body);
        // setCallback comes before start so that this run's outcome reaches the callback.
        actionPlayActivity.piracyChecker.setCallback(callback);
        actionPlayActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The result must be a String or null; any other type throws ClassCastException before a
        // checker is built.
        String body = (String) result;
        actionPlayActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        actionPlayActivity.piracyChecker.setCallback(callback);
        actionPlayActivity.piracyChecker.start();
    }
}

/*
 * Starts a piracy check for the search screen on either result of a GitListener task. Each path
 * builds a checker with d_2.createPiracyChecker and stores it in SearchActivity.piracyChecker,
 * replacing any previous one. It then attaches the stored callback and starts the check.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SearchActivity;

import c.a.a.d_2;

public class SearchGitListener implements GitListener {
    public final SearchActivity searchActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public SearchGitListener(SearchActivity searchActivity, Activity context, PiracyCheckerCallback callback) {
        this.searchActivity = searchActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        String subject = null;
        String body = subject;
        // With the task failed, both text arguments are null, and the check still goes ahead.
        searchActivity.piracyChecker = d_2.createPiracyChecker(context, subject, body);
        // The callback must be set before start for this run's outcome to reach it.
        searchActivity.piracyChecker.setCallback(callback);
        searchActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The result is cast to String; any other non-null type throws ClassCastException before a
        // checker is built.
        String body = (String) result;
        searchActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        searchActivity.piracyChecker.setCallback(callback);
        searchActivity.piracyChecker.start();
    }
}

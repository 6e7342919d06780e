package app.like.core.ui.activity;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SeriesDetailActivity;

import c.a.a.d_2;

/**
 * Builds and starts SeriesDetailActivity's piracyChecker with the given callback, both when the task
 * fails and when it completes.
 */
public class SeriesGitListener implements GitListener {
    public final SeriesDetailActivity seriesActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public SeriesGitListener(SeriesDetailActivity seriesActivity, Activity context, PiracyCheckerCallback callback) {
        this.seriesActivity = seriesActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        // On error, both subject and body are null.
        seriesActivity.piracyChecker = d_2.createPiracyChecker(context, null, null);
        seriesActivity.piracyChecker.setCallback(callback);
        seriesActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // result goes in as body with a null subject.
        String body = (String) result;
        seriesActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        seriesActivity.piracyChecker.setCallback(callback);
        seriesActivity.piracyChecker.start();
    }
}

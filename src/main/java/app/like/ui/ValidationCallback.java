package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.DetailMovieActivity;

import c.a.a.d_2;

/**
 * Builds and starts DetailMovieActivity's piracyChecker with the given callback, both when the
 * task fails and when it completes.
 */
public class ValidationCallback implements GitListener {
    public final DetailMovieActivity detailActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public ValidationCallback(DetailMovieActivity detailActivity, Activity context, PiracyCheckerCallback callback) {
        this.detailActivity = detailActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        // On error, both subject and body are null.
        detailActivity.piracyChecker = d_2.createPiracyChecker(context, null, null);
        detailActivity.piracyChecker.setCallback(callback);
        detailActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // result goes in as body with a null subject.
        String body = (String) result;
        detailActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        detailActivity.piracyChecker.setCallback(callback);
        detailActivity.piracyChecker.start();
    }
}

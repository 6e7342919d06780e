package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.DetailMovieActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow() runs.
 */
public class DownloadCallback extends PiracyCheckerCallback {
    public final DetailMovieActivity detailActivity;
    public final Activity context;
    public final String message;

    public DownloadCallback(final DetailMovieActivity detailActivity, final Activity context, final String message) {
        this.detailActivity = detailActivity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void allow() {
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        // Logs the error, shows the stored message through context, then finishes
        // DetailMovieActivity.
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        detailActivity.finish();
    }
}

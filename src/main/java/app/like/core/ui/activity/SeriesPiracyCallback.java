package app.like.core.ui.activity;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.SeriesDetailActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow() runs.
 */
public class SeriesPiracyCallback extends PiracyCheckerCallback {
    public final SeriesDetailActivity seriesActivity;
    public final Activity context;
    public final String message;

    public SeriesPiracyCallback(final SeriesDetailActivity seriesActivity, final Activity context, final String message) {
        this.seriesActivity = seriesActivity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void allow() {
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        // Logs the error, shows the stored message through context, then finishes SeriesDetailActivity.
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        seriesActivity.finish();
    }
}

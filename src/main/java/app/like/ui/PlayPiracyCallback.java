/*
 * Ends the play screen when a piracy check fails; a passing check does nothing.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.PlayActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow runs.
 */
public class PlayPiracyCallback extends PiracyCheckerCallback {
    public final PlayActivity playActivity;
    public final Activity context;
    public final String message;

    public PlayPiracyCallback(final PlayActivity playActivity, final Activity context, final String message) {
        this.playActivity = playActivity;
        this.context = context;
        this.message = message;
    }

    /**
     * With allow empty, a passed check is silent and playback stays on screen.
     */
    @Override
    public void allow() {
    }

    /**
     * Logs the error's v field with the PIRACY tag and toasts the stored message via context,
     * which may differ from the activity. Then it finishes playActivity.
     */
    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        playActivity.finish();
    }
}

/*
 * Closes the main screen when a piracy check fails; when the check passes, nothing happens.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.MainActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow runs.
 */
public class MainPiracyCallback extends PiracyCheckerCallback {
    public final MainActivity mainActivity;
    public final Activity context;
    public final String message;

    public MainPiracyCallback(final MainActivity mainActivity, final Activity context, final String message) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.message = message;
    }

    /**
     * allow is left empty, so success gives no feedback and the screen keeps running.
     */
    @Override
    public void allow() {
    }

    /**
     * Logs the error's v field under the PIRACY tag and toasts the stored message through context,
     * not necessarily the activity itself. Then it finishes mainActivity.
     */
    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        mainActivity.finish();
    }
}

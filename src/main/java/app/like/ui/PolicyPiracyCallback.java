/*
 * Closes the policy screen when a piracy check fails; a passing check leaves it open.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.PolicyActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow runs.
 */
public class PolicyPiracyCallback extends PiracyCheckerCallback {
    public final PolicyActivity policyActivity;
    public final Activity context;
    public final String message;

    public PolicyPiracyCallback(final PolicyActivity policyActivity, final Activity context, final String message) {
        this.policyActivity = policyActivity;
        this.context = context;
        this.message = message;
    }

    /**
     * allow does nothing, so success produces no message and the screen stays.
     */
    @Override
    public void allow() {
    }

    /**
     * Logs the error's v field under the PIRACY tag and shows the stored message as a toast
     * through context rather than the activity. Then it finishes policyActivity.
     */
    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        policyActivity.finish();
    }
}

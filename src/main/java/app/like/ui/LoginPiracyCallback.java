/*
 * Reacts to the piracy checker's verdict on the login screen: allow does nothing, so login goes
 * on, while doNotAllow logs the error, shows the stored message as a toast and finishes the login
 * activity.
 */
package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.LoginActivity;

public class LoginPiracyCallback extends PiracyCheckerCallback {
    public final LoginActivity loginActivity;
    public final Activity activity;
    public final String message;

    /**
     * message is the text shown in the toast when the check fails.
     */
    public LoginPiracyCallback(LoginActivity loginActivity, Activity activity, String message) {
        this.loginActivity = loginActivity;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void allow() {

    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(activity, message);
        loginActivity.finish();
    }
}

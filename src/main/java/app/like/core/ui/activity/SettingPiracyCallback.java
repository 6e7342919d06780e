package app.like.core.ui.activity;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.views.activity.SettingActivity;

/**
 * Keeps the activity to close and the text to show when doNotAllow() runs.
 */
public class SettingPiracyCallback extends PiracyCheckerCallback {
    public final SettingActivity settingActivity;
    public final Activity context;
    public final String message;

    public SettingPiracyCallback(final SettingActivity settingActivity, final Activity context, final String message) {
        this.settingActivity = settingActivity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void allow() {
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp app) {
        // Logs the error, shows the stored message through context, then finishes SettingActivity.
        GlobalFunctions.logger("PIRACY", error.v);
        GlobalFunctions.toaster(context, message);
        settingActivity.finish();
    }
}

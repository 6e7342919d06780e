package app.like.core.ui.activity;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.SettingActivity;

import c.a.a.d_2;

/**
 * Builds and starts SettingActivity's piracyChecker with the given callback, both when the task
 * fails and when it completes.
 */
public class SettingLicenseListener implements GitListener {
    public final SettingActivity settingActivity;
    public final Activity context;
    public final PiracyCheckerCallback callback;

    public SettingLicenseListener(SettingActivity settingActivity, Activity context, PiracyCheckerCallback callback) {
        this.settingActivity = settingActivity;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError() {
        // On error, both subject and body are null.
        settingActivity.piracyChecker = d_2.createPiracyChecker(context, null, null);
        settingActivity.piracyChecker.setCallback(callback);
        settingActivity.piracyChecker.start();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // result goes in as body with a null subject.
        String body = (String) result;
        settingActivity.piracyChecker = d_2.createPiracyChecker(context, null, body);
        settingActivity.piracyChecker.setCallback(callback);
        settingActivity.piracyChecker.start();
    }
}

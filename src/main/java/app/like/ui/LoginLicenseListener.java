package app.like.ui;

import android.app.Activity;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.views.activity.LoginActivity;

import c.a.a.d_2;

public class LoginLicenseListener implements GitListener {
    public final LoginActivity loginActivity;
    public final Activity activity;
    public final PiracyCheckerCallback callback;

    public LoginLicenseListener(LoginActivity loginACtivity, Activity act, PiracyCheckerCallback call){
        this.loginActivity = loginACtivity;
        this.activity = act;
        this.callback = call;
    }

    @Override
    public void onTaskCompleted(Object object) {
        // On success the response is passed on; on error null is passed instead. The check
        // therefore runs either way with the same callback.
        String response = (String) object;
        // The checker is stored on the activity before the callback is attached and it is started.
        loginActivity.piracyChecker = d_2.createPiracyChecker(activity, null, response);
        loginActivity.piracyChecker.setCallback(callback);
        loginActivity.piracyChecker.start();
    }

    @Override
    public void onError() {
        loginActivity.piracyChecker = d_2.createPiracyChecker(activity, null, null);
        loginActivity.piracyChecker.setCallback(callback);
        loginActivity.piracyChecker.start();
    }
}

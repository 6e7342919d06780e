package app.like.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.AdEventListener;
import com.fentalia.like.views.activity.LoginActivity;
import com.fentalia.like.views.activity.MainActivity;

/**
 * Links ad events to the login screen: the ad dialog shows while an ad loads, and the login
 * helper's interstitial follows once it has loaded.
 */
public class LoginAdListener implements AdEventListener {

    public final AlertDialog adDialog;
    public final LoginActivity loginActivity;

    public LoginAdListener(LoginActivity loginActivity, AlertDialog adDialog) {
        this.loginActivity = loginActivity;
        this.adDialog = adDialog;
    }

    @Override
    public void onAdActivityDone(String adNetworkUrl) {
        adDialog.dismiss();
        // MainActivity is started before finish(), so login is replaced rather than just closed.
        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
        loginActivity.finish();
        // The keyboard is hidden for both fields after finish().
        GlobalFunctions.hideKeyboardEditText(loginActivity, loginActivity.userNameField);
        GlobalFunctions.hideKeyboardEditText(loginActivity, loginActivity.passwordField);
    }

    @Override
    public void onAdLoadStarted() {
        adDialog.show();
    }

    @Override
    public void onAdLoaded() {
        adDialog.dismiss();
        loginActivity.interstitialAd.interstitial.show();
    }
}

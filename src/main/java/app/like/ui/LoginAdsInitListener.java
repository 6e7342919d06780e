package app.like.ui;

import com.fentalia.like.views.activity.LoginActivity;
import com.mopub.common.SdkInitializationListener;

import app.movie.data.InterstitialAdManager;

public final class LoginAdsInitListener implements SdkInitializationListener {
    public final LoginActivity activity;

    public LoginAdsInitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationFinished() {
        // interstitialAd is assigned here, only once the ads SDK reports that initialization has
        // finished.
        activity.interstitialAd = new InterstitialAdManager(activity);
    }
}

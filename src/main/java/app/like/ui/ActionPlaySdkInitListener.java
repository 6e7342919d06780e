/*
 * When SDK initialisation finishes, gives the action-play screen an interstitial manager wired to
 * a new ActionPlayAdListener, then starts loading an ad.
 */
package app.like.ui;

import com.fentalia.like.views.activity.ActionPlayActivity;
import com.mopub.common.SdkInitializationListener;
import app.movie.data.InterstitialAdManager;

public final class ActionPlaySdkInitListener implements SdkInitializationListener {

    public final ActionPlayActivity actionPlayActivity;

    public ActionPlaySdkInitListener(ActionPlayActivity actionPlayActivity) {
        this.actionPlayActivity = actionPlayActivity;
    }

    @Override
    public final void onInitializationFinished() {
        actionPlayActivity.interstitialAd = new InterstitialAdManager(actionPlayActivity);
        // One listener instance goes into both the manager and the activity's adListener. It is
        // attached before loadAd so it is in place when loading starts.
        actionPlayActivity.interstitialAd.adListener = actionPlayActivity.adListener = new ActionPlayAdListener(actionPlayActivity);
        actionPlayActivity.interstitialAd.loadAd();
    }
}

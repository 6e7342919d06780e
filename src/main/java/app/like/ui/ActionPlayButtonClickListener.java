/*
 * Handles a click on a play button: it records the chosen player type on the activity, disables
 * the button and loads an interstitial ad.
 */
package app.like.ui;

import android.view.View;
import android.widget.Button;

import com.fentalia.like.views.activity.ActionPlayActivity;

import app.movie.data.InterstitialAdManager;

public final class ActionPlayButtonClickListener implements View.OnClickListener {
    public final ActionPlayActivity activity;
    public final Button button;
    public final String playerType;

    public ActionPlayButtonClickListener(ActionPlayActivity activity, Button button, String playerType) {
        this.activity = activity;
        this.button = button;
        this.playerType = playerType;
    }

    @Override
    public final void onClick(View view) {
        activity.playerType = playerType;
        // Disabled before the ad is requested, so further taps do not reach this listener while
        // the button stays unclickable.
        button.setClickable(false);
        ActionPlayStarter starter = new ActionPlayStarter(activity, button);
        activity.adListener = starter;
        InterstitialAdManager adManager = activity.interstitialAd;
        // The same starter is set on both the activity and the ad manager before loadAd, so it is
        // in place when the ad reports back.
        adManager.adListener = starter;
        adManager.loadAd();
    }
}

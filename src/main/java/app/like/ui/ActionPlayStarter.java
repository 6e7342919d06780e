package app.like.ui;

import android.widget.Button;

import com.fentalia.like.model.AdEventListener;
import com.fentalia.like.views.activity.ActionPlayActivity;

/**
 * The interstitial before a play, download or tv action: once it is done (or failed), the button
 * is clickable again and launchPlayer acts on the activity's playerType.
 */
public final class ActionPlayStarter implements AdEventListener {
    public final ActionPlayActivity activity;
    public final Button button;

    public ActionPlayStarter(ActionPlayActivity a, Button b) {
        activity = a;
        button = b;
    }

    @Override
    public void onAdLoadStarted() {
        activity.loadingDialog.show();
    }

    @Override
    public void onAdLoaded() {
        activity.loadingDialog.dismiss();
        activity.connectivityMonitor.interstitial.show();
    }

    @Override
    public void onAdActivityDone(String result) {
        activity.loadingDialog.dismiss();
        button.setClickable(true);
        activity.launchPlayer();
    }
}

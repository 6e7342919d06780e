package app.like.ui;

import android.widget.Button;

import com.fentalia.like.views.activity.ActionPlayActivity;

/**
 * The interstitial before a play, download or tv action: once it is done (or failed), the button
 * is clickable again and launchPlayer acts on the activity's playerType.
 */
public final class ActionPlayStarter extends ActionPlayAdListener {
    public final Button button;

    public ActionPlayStarter(ActionPlayActivity activity, Button button) {
        super(activity);
        this.button = button;
    }

    @Override
    public void onAdActivityDone(String result) {
        activity.loadingDialog.dismiss();
        button.setClickable(true);
        activity.launchPlayer();
    }
}

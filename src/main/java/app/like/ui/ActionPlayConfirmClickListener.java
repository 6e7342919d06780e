/*
 * Confirms the player choice in a dialog: the activity's player type is set from its
 * downloadManager field, the dialog is dismissed, and the activity then launches the player.
 */
package app.like.ui;

import android.app.AlertDialog;
import android.view.View;

import com.fentalia.like.views.activity.ActionPlayActivity;

public final class ActionPlayConfirmClickListener implements View.OnClickListener {
    public final ActionPlayActivity activity;
    public final AlertDialog dialog;

    public ActionPlayConfirmClickListener(ActionPlayActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.playerType = activity.downloadManager;
        dialog.dismiss();
        activity.launchPlayer();
    }
}

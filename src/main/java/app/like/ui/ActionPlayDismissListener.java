/*
 * Closes the whole activity whenever its dialog is dismissed, so leaving the dialog by any means
 * also leaves the play screen.
 */
package app.like.ui;

import android.content.DialogInterface;

import com.fentalia.like.views.activity.ActionPlayActivity;

public final class ActionPlayDismissListener implements DialogInterface.OnDismissListener {
    public final ActionPlayActivity activity;

    public ActionPlayDismissListener(ActionPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

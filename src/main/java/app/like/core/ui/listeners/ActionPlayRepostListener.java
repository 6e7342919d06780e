package app.like.core.ui.listeners;

import android.view.View;

import com.fentalia.like.views.activity.ActionPlayActivity;

/**
 * Closes the error dialog; its dismiss listener then finishes the activity.
 */
public final class ActionPlayRepostListener implements View.OnClickListener {
    public final ActionPlayActivity activity;

    public ActionPlayRepostListener(ActionPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.errorDialog.dismiss();
    }
}

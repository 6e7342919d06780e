/*
 * Click handler for the accept button of the update dialog. It closes the dialog and tells the
 * checker's UpdateListener, if there is one, that the user agreed to update.
 */
package app.movie.data;

import android.app.AlertDialog;
import android.view.View;

import com.fentalia.like.model.UpdateListener;

import java.util.Objects;

public final class UpdateAcceptListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final UpdateChecker updater;

    public UpdateAcceptListener(final UpdateChecker updater, final AlertDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker updateChecker = updater;
        AlertDialog alertDialog = dialog;
        // Throws NullPointerException when no checker was given, before the dialog is touched.
        Objects.requireNonNull(updateChecker);
        alertDialog.dismiss();
        UpdateListener updateListener = updateChecker.updateListener;
        if (updateListener != null) updateListener.onUpdateRequestDecided(true);

    }
}

/*
 * Holds the dialog it was built for and, once that dialog is shown, styles the dialog's positive
 * button. SeasonEpisodesFragment attaches it before calling show().
 */
package app.series.episodes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

public final class ConfirmButtonColorListener implements DialogInterface.OnShowListener {
    public ConfirmButtonColorListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final AlertDialog dialog;

    // Colours the dialog's positive button red once it is shown
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.RED);
    }
}

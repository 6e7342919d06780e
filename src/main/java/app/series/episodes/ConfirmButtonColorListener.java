package app.series.episodes;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ConfirmButtonColorListener implements DialogInterface.OnShowListener {
    public ConfirmButtonColorListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final AlertDialog dialog;

    // Colours the dialog's positive button red once it is shown
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog shownDialog = this.dialog;
        // -65536 is 0xFFFF0000, the same value as Color.RED.
        int red = -65536;
        // -1 is DialogInterface.BUTTON_POSITIVE.
        shownDialog.getButton(-1).setBackgroundColor(red);
    }
}
